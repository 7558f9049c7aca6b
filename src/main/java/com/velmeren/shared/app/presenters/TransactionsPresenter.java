/*
 * Loads account transactions for a date code through the API repository and hands the Account
 * result or the error to the attached TransactionsView. loadTransactions does nothing until
 * setView attaches a view and creates the subscription container, and onDestroy detaches the view
 * and cancels pending calls.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.account.Account;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.TransactionsView;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TransactionsPresenter implements Presenter, VelmerenApiRepo.Callback<Account> {

    private VelmerenApiRepo mVelmerenApiRepo;

    private TransactionsView mView;
    private CompositeSubscription mSubscriptions;

    @Inject
    public TransactionsPresenter(VelmerenApiRepo velmerenApiRepo) {
        mVelmerenApiRepo = velmerenApiRepo;
    }

    public void setView(TransactionsView view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        mView = null;
        if(mSubscriptions!=null)mSubscriptions.unsubscribe();
    }

    public void loadTransactions(int dateCode) {
        if (mView == null) return;
        // The presenter itself is the callback, so the result comes back through onSuccess or
        // onError below.
        Subscription subscription = mVelmerenApiRepo.getAccountTransactions(dateCode, TransactionsPresenter.this);
        mSubscriptions.add(subscription);
    }

    @Override
    public void onSuccess(Account model) {
        // Ignored when the view was detached while the request was in flight.
        if (mView == null) return;
        mView.onTransactionsReceived(model);
    }

    @Override
    public void onError(Exception error) {
        if (mView == null) return;
        mView.onTransactionsFailedToRecieve(error);
    }
}
