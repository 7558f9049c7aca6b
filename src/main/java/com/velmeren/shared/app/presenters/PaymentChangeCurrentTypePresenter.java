/*
 * Asks the repository to make either the bank account or the credit card the active payment
 * method, and routes each answer to the matching view callback. Both kinds of request go into the
 * one CompositeSubscription that setView creates, so they can run side by side and are all
 * cancelled by onDestroy. The success Command is passed through to the view untouched, and every
 * callback checks the view first, so a result after onDestroy is dropped.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.PaymentChangeCurrentTypeView;
import com.common.android.utils.interfaces.Command;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for switching the active payment method between bank account and credit card. It
 * forwards repository results to the attached view and drops any result that arrives after the
 * view is detached.
 */
public class PaymentChangeCurrentTypePresenter implements Presenter {

    private PaymentChangeCurrentTypeView mView;
    /**
     * Null until setView, but both request methods return before touching it while mView is null,
     * which it also is until setView runs.
     */
    private CompositeSubscription mSubscriptions;

    private VelmerenApiRepo mVelmerenApiRepo;

    public PaymentChangeCurrentTypePresenter(final VelmerenApiRepo velmerenApiRepo) {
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
     * Must run before a change is requested, because requests are added to mSubscriptions.
     */
    public void setView(PaymentChangeCurrentTypeView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        // The null check covers a presenter destroyed before setView was ever called.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void setBankAccountAsPaymentMethod(final Command<PaymentResponse> onSuccess) {
        // Without a view nothing is sent, so no payment change is started whose answer could not
        // be shown.
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.setBankAccountAsPaymentMethod(new VelmerenApiRepo.Callback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                if (mView == null) return;
                mView.onPaymentMethodChangedToBank(onSuccess, response);
            }

            @Override
            public void onError(Exception exception) {
                // Both switches share this one failure path, so the view is not told which of the
                // two methods failed.
                PaymentChangeCurrentTypePresenter.this.onPaymentMethodChangeFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    public void setCreditCardAsPaymentMethod(final Command<PaymentResponse> onSuccess) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.setCreditCardAsPaymentMethod(new VelmerenApiRepo.Callback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                if (mView == null) return;
                mView.onPaymentMethodChangedToCreditCard(onSuccess, response);
            }

            @Override
            public void onError(Exception exception) {
                PaymentChangeCurrentTypePresenter.this.onPaymentMethodChangeFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    private void onPaymentMethodChangeFailed(Exception error) {
        if (mView == null) return;
        mView.onPaymentMethodChangeFailed(error);
    }
}
