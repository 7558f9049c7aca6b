package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.PaymentAddDebitCardView;
import com.common.android.utils.interfaces.Command;
import com.common.android.utils.logging.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Presenter for adding a bank account (direct debit). It forwards repository results to the
 * attached view and drops any result that arrives after the view is detached.
 */
public class PaymentAddDebitCardPresenter implements Presenter {

    private PaymentAddDebitCardView mView;
    private CompositeSubscription mSubscriptions;
    /**
     * The running account data request; the screen starts it in onStart and ends it in onStop.
     */
    private Subscription mFetchSubscription = Subscriptions.empty();

    private VelmerenApiRepo mVelmerenApiRepo;

    public PaymentAddDebitCardPresenter(final VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        mFetchSubscription.unsubscribe();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Must run before insertDebitCard, which adds to mSubscriptions.
     */
    public void setView(PaymentAddDebitCardView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        mFetchSubscription.unsubscribe();
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Stores the account of a member who owns it.
     */
    public void insertDebitCard(final String accountIban, final String accountBic, final String accountIsMemberOwner,
                                final Command<PaymentResponse> onSuccess) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.insertDebitCard(accountIban, accountBic, accountIsMemberOwner,
                createInsertCallback(onSuccess));
        mSubscriptions.add(subscription);
    }

    /**
     * Stores the account together with the name and address of its owner, who is not the member.
     */
    public void insertDebitCard(final String accountIban, final String accountBic, final String accountIsMemberOwner,
                                final String accountOwnerFirstName, final String accountOwnerLastName,
                                final String accountOwnerStreet, final String accountOwnerStreetNr,
                                final String accountOwnerZipCode, final String accountOwnerCity,
                                final String accountOwnerCountry, final Command<PaymentResponse> onSuccess) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.insertDebitCard(accountIban, accountBic, accountIsMemberOwner,
                accountOwnerFirstName, accountOwnerLastName, accountOwnerStreet, accountOwnerStreetNr,
                accountOwnerZipCode, accountOwnerCity, accountOwnerCountry,
                createInsertCallback(onSuccess));
        mSubscriptions.add(subscription);
    }

    private VelmerenApiRepo.Callback<PaymentResponse> createInsertCallback(final Command<PaymentResponse> onSuccess) {
        return new VelmerenApiRepo.Callback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                PaymentAddDebitCardPresenter.this.onInsertSuccess(onSuccess, response);
            }

            @Override
            public void onError(Exception exception) {
                PaymentAddDebitCardPresenter.this.onInsertFailed(exception);
            }
        };
    }

    /**
     * The success command is handed on to the view, not run here.
     */
    private void onInsertSuccess(Command<PaymentResponse> onSuccess, PaymentResponse serverResponse) {
        if (mView == null) return;
        mView.onInsertSuccess(onSuccess, serverResponse);
    }

    private void onInsertFailed(Exception error) {
        if (mView == null) return;
        mView.onInsertFailed(error);
    }

    /**
     * Loads the stored bank account on the io scheduler and shows it on the main thread. Errors
     * are only logged, and the view is not told.
     */
    public void fetchAccountData() {
        mFetchSubscription.unsubscribe();
        mFetchSubscription = mVelmerenApiRepo.getPaymentData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiModel -> {
                    // The view may have been detached while the request was running.
                    if (mView != null)
                        mView.showBankInfo(apiModel.getPaymentResponse().getBankAccountData());
                }, error -> Logger.e("PaymentAddDebitCardPresenter", "ERROR: " + error.getMessage()));
    }
}
