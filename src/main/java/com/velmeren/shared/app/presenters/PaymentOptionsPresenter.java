package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.PaymentAddCreditCardView;
import com.velmeren.shared.app.views.PaymentOptionsView;
import com.velmeren.shared.app.model.json.paymentResponse.CreditCardData;
import com.common.android.utils.interfaces.Command;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the payment options screen: adds a credit card as {@link PaymentAddCreditCardPresenter}
 * does, and also loads the stored payment details. Results that arrive after the view is detached
 * are dropped.
 */
public class PaymentOptionsPresenter extends PaymentAddCreditCardPresenter {

    private PaymentOptionsView mView;
    private CompositeSubscription mSubscriptions;

    private final VelmerenApiRepo mVelmerenApiRepo;

    public PaymentOptionsPresenter(final VelmerenApiRepo velmerenApiRepo) {
        super(velmerenApiRepo);
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    /**
     * Must run before getPaymentData, getPaymentPublicKey or insertCreditCard. The card callbacks
     * are handed on to the options view; it shows no stored card of its own.
     */
    public void setView(final PaymentOptionsView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        setView(new PaymentAddCreditCardView() {
            @Override
            public void onPaymentPublicKeyReceived(Command<PaymentResponse> command, PaymentResponse paymentResponse) {
                view.onPaymentPublicKeyReceived(command, paymentResponse);
            }

            @Override
            public void onPaymentPublicKeyFailedToRecieve(Exception e) {
                view.onPaymentPublicKeyFailedToRecieve(e);
            }

            @Override
            public void onInsertSuccess(Command<PaymentResponse> command, PaymentResponse paymentResponse) {
                view.onInsertSuccess(command, paymentResponse);
            }

            @Override
            public void onInsertFailed(Exception e) {
                view.onInsertFailed(e);
            }

            @Override
            public void showCardInfo(CreditCardData data) {
            }
        });
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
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
                if (mView != null) mView.onPaymentDetailsReceived(responseCode, response);
            }

            @Override
            public void onError(Integer responseCode, Exception exception) {
                if (mView != null) mView.onPaymentDetailsFailedToRecieve(exception);
            }
        });
        mSubscriptions.add(subscription);
    }
}
