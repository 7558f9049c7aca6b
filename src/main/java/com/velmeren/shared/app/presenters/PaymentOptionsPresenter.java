package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.PaymentOptionsView;
import com.common.android.utils.interfaces.Command;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the payment options screen: loads the stored payment details and adds a credit
 * card. It forwards repository results to the attached view and drops any result that arrives
 * after the view is detached.
 */
public class PaymentOptionsPresenter implements Presenter {

    private PaymentOptionsView mView;
    private CompositeSubscription mSubscriptions;

    private VelmerenApiRepo mVelmerenApiRepo;

    public PaymentOptionsPresenter(final VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Must run before getPaymentData, getPaymentPublicKey or insertCreditCard, because those add to
     * mSubscriptions, which is only created here. Each call replaces the container with a new,
     * empty one.
     */
    public void setView(PaymentOptionsView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * The view is cleared first so late callbacks return early. Unsubscribing cancels pending
     * requests, and an unsubscribed CompositeSubscription immediately unsubscribes anything added
     * later. Calling setView again is needed before new requests can be tracked.
     */
    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void getPaymentPublicKey(final Command<PaymentResponse> onSuccess) {
        // No request is started while no view is attached.
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.getPaymentPublicKey(new VelmerenApiRepo.Callback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                PaymentOptionsPresenter.this.onPaymentPublicKeyReceived(onSuccess, response);
            }

            @Override
            public void onError(Exception exception) {
                PaymentOptionsPresenter.this.onPaymentPublicKeyFailedToRecieve(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    public void insertCreditCard(final String encryptedCard, final Command<PaymentResponse> onSuccess) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.insertCreditCard(encryptedCard, new VelmerenApiRepo.Callback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                PaymentOptionsPresenter.this.onInsertSuccess(onSuccess, response);
            }

            @Override
            public void onError(Exception exception) {
                PaymentOptionsPresenter.this.onInsertFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * The success command is handed on to the view, not run here.
     */
    private void onPaymentPublicKeyReceived(Command<PaymentResponse> onSuccess, PaymentResponse publicKey) {
        if (mView == null) return;
        mView.onPaymentPublicKeyReceived(onSuccess, publicKey);
    }

    private void onPaymentPublicKeyFailedToRecieve(Exception error) {
        if (mView == null) return;
        mView.onPaymentPublicKeyFailedToRecieve(error);
    }

    private void onInsertSuccess(Command<PaymentResponse> onSuccess, PaymentResponse serverResponse) {
        if (mView == null) return;
        mView.onInsertSuccess(onSuccess, serverResponse);
    }

    private void onInsertFailed(Exception error) {
        if (mView == null) return;
        mView.onInsertFailed(error);
    }

    /**
     * gaEventName is handed to the repository and comes back with the result as its response
     * code.
     */
    public void getPaymentData(final int gaEventName) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.getPaymentData(gaEventName, new VelmerenApiRepo.Callback2<Integer, PaymentResponse>() {
            @Override
            public void onSuccess(Integer responseCode, PaymentResponse response) {
                PaymentOptionsPresenter.this.onPaymentDetailsReceived(responseCode, response);
            }

            @Override
            public void onError(Integer responseCode, Exception exception) {
                PaymentOptionsPresenter.this.onPaymentDetailsFailedToRecieve(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    private void onPaymentDetailsReceived(Integer responseCode, PaymentResponse response) {
        if (mView == null) return;
        mView.onPaymentDetailsReceived(responseCode, response);
    }

    private void onPaymentDetailsFailedToRecieve(Exception error) {
        if (mView == null) return;
        mView.onPaymentDetailsFailedToRecieve(error);
    }
}
