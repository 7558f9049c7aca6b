/*
 * Connects the add-credit-card screen to the API repository. It fetches a payment public key,
 * submits a card token and loads stored card data, then passes each result back to the view.
 * setView must run before any request, because it creates the CompositeSubscription that each
 * request's Subscription is added to. onDestroy nulls the view and unsubscribes everything in that
 * container. Callback results go through private helpers that check the view again, so responses
 * that arrive after onDestroy are dropped. The caller's Command is never run here; it travels with
 * the response to the view.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.PaymentAddCreditCardView;
import com.common.android.utils.interfaces.Command;
import com.common.android.utils.logging.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaymentAddCreditCardPresenter implements Presenter {

    /**
     * Null until setView runs and null again after onDestroy, which is why every request and every
     * callback helper checks it first.
     */
    private PaymentAddCreditCardView mView;
    private CompositeSubscription mSubscriptions;

    private VelmerenApiRepo mVelmerenApiRepo;

    public PaymentAddCreditCardPresenter(final VelmerenApiRepo velmerenApiRepo) {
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

    public void setView(PaymentAddCreditCardView view) {
        this.mView = view;
        // A fresh container is needed because, in RxJava 1, an unsubscribed CompositeSubscription
        // unsubscribes anything added to it later, so the container from an earlier onDestroy
        // could not be reused.
        this.mSubscriptions = new CompositeSubscription();
    }

    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Returns without sending a request when no view is attached. On success, the given command is
     * handed to the view's onPaymentPublicKeyReceived together with the response.
     */
    public void getPaymentPublicKey(final Command<PaymentResponse> onSuccess) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.getPaymentPublicKey(new VelmerenApiRepo.Callback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                PaymentAddCreditCardPresenter.this.onPaymentPublicKeyReceived(onSuccess, response);
            }

            @Override
            public void onError(Exception exception) {
                PaymentAddCreditCardPresenter.this.onPaymentPublicKeyFailedToRecieve(exception);
            }
        });
        // Kept so that onDestroy can cancel the request if it is still running.
        mSubscriptions.add(subscription);
    }

    /**
     * Follows the same path as getPaymentPublicKey, except that the token passed in is sent to the
     * repository's insertCreditCard.
     */
    public void insertCreditCard(final String braintreeToken, final Command<PaymentResponse> onSuccess) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.insertCreditCard(braintreeToken, new VelmerenApiRepo.Callback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                PaymentAddCreditCardPresenter.this.onInsertSuccess(onSuccess, response);
            }

            @Override
            public void onError(Exception exception) {
                PaymentAddCreditCardPresenter.this.onInsertFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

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
     * Uses the repository's stream directly instead of a callback: the work runs on the io
     * scheduler and the result is delivered on the Android main thread. The view is checked only
     * when data arrives, not before subscribing. Errors are only logged, so the view never gets a
     * failure call from this path.
     */
    public void fetchCardData() {
        final Subscription subscription = mVelmerenApiRepo.getPaymentData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiModel -> {
                    if (mView != null)
                        mView.showCardInfo(apiModel.getPaymentResponse().getCreditCardData());
                }, error -> Logger.e("PaymentAddCreditCardPresenter", "ERROR: " + error.getMessage()));
        // Skips tracking when setView has not run yet and no container exists.
        if (mSubscriptions != null) {
            mSubscriptions.add(subscription);
        }
    }
}
