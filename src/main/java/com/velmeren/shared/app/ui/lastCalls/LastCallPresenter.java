/*
 * Loads account transactions for the current month and the eleven months before it, sending one
 * API request per month, and publishes the growing result through behaviorSubject. setView must be
 * called before loadTransactions: it sets the view that loadTransactions, onSuccess and onError
 * check, and it creates the subscription container. onDestroy drops the view and unsubscribes
 * pending requests, so later replies are ignored. Each monthly Account is reduced to one
 * transaction per expert id before it is appended.
 */
package com.velmeren.shared.app.ui.lastCalls;

import com.velmeren.shared.app.model.account.Account;
import com.velmeren.shared.app.model.account.Cost;
import com.velmeren.shared.app.model.account.Transaction;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.presenters.Presenter;
import com.velmeren.shared.app.ui.date.DatePickerFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class LastCallPresenter implements Presenter, VelmerenApiRepo.Callback<Account> {
    /**
     * Starts with an empty list so a new subscriber receives a value at once. Each update emits a
     * new list instead of changing the current one.
     */
    public BehaviorSubject<ArrayList<Transaction>> behaviorSubject = BehaviorSubject.create(new ArrayList<>());
    private VelmerenApiRepo mVelmerenApiRepo;
    private LastCallsFragment mView;
    private CompositeSubscription mSubscriptions;

    public LastCallPresenter(VelmerenApiRepo advisorApiRepo) {
        this.mVelmerenApiRepo = advisorApiRepo;
    }


    public void setView(LastCallsFragment lastCall) {
        this.mView = lastCall;
        // A new container is made on every setView because onDestroy unsubscribes the old one, and
        // an unsubscribed CompositeSubscription cancels anything added to it later.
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
        this.mView = null;
        if (mSubscriptions != null) mSubscriptions.unsubscribe();
    }


    public void loadTransactions() {
        if (mView == null) return;
        // Emits an empty list first so results from an earlier load are dropped before the new
        // monthly replies are appended.
        behaviorSubject.onNext(new ArrayList<>());
        Calendar lastPeriodeCalendar = DatePickerFragment.DateFormat.getCalendar();
        // request the current month and the eleven months before it
        for (int i = 0; i > -12; i--) {

            // If the conversion throws, the request for that month is still sent, with month value
            // 0.
            Integer selectedMonthInt = 0;
            try {
                // The calendar is reset to now on each pass so the offset is applied from the
                // current month and not added up. For example, i = -3 always means three months
                // before the current one.
                lastPeriodeCalendar.setTime(new Date());
                lastPeriodeCalendar.add(Calendar.MONTH, i);
                selectedMonthInt = convertDateToInt(lastPeriodeCalendar);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Passing this sends each month's reply to onSuccess or onError. Twelve replies can
            // arrive, in any order.
            Subscription sub = mVelmerenApiRepo.getAccountTransactions(selectedMonthInt, this);
            mSubscriptions.add(sub);
        }

    }

    @Override
    public void onSuccess(Account response) {
        if (mView == null) return;
        // Monthly responses arrive one by one in any order. Each one copies the current list,
        // appends to the copy and emits it, so subscribers see the list grow.
        ArrayList<Transaction> list = new ArrayList<>(behaviorSubject.getValue());
        list.addAll(getTransactionFromAccount(response));
        behaviorSubject.onNext(list);
        mView.onTransactionsReceived(response);
    }

    // keeps the latest transaction per expert
    private List<Transaction> getTransactionFromAccount(Account response) {
        // The first transaction seen for an expert id is kept. A later one for the same id
        // replaces it only if its start value is greater. For example, starts 5, 9 and then 7 for
        // one expert leave only the transaction with start 9. The first transaction with a null id
        // is kept, and later null-id ones are skipped by the null check below.
        List<Transaction> transactions = new ArrayList<>();
        List<Object> expertIds = new ArrayList<>();

        for (Cost cost : response.costs) {

            for (Transaction transaction : cost.getCost()) {
                if (!expertIds.contains(transaction.getExpertId())) {
                    transactions.add(transaction);
                    expertIds.add(transaction.getExpertId());
                } else {
                    for (Transaction transactionToCompare : transactions) {
                        if (transactionToCompare == null
                                || transactionToCompare.getStartDateTimeInt() == null
                                || transaction.getStartDateTimeInt() == null
                                || transactionToCompare.getExpertId() == null
                                || transaction.getExpertId() == null) {
                            continue;
                        }
                        // The null checks above make unboxing with < safe. The replacement is
                        // appended at the end of the list, and break stops after one replacement.
                        if (transactionToCompare.getStartDateTimeInt() < transaction.getStartDateTimeInt() && transactionToCompare.getExpertId().equals(transaction.getExpertId())) {
                            transactions.remove(transactionToCompare);
                            transactions.add(transaction);
                            break;
                        }
                    }
                }
            }
        }
        return transactions;
    }

    @Override
    public void onError(Exception e) {
        if (mView == null) return;
        // Each failed month reports on its own, so one load can produce up to twelve failures.
        mView.onTransactionsFailedToRecieve(e);
    }

    private Integer convertDateToInt(Calendar lastPeriodeCalendar) {
        // Builds a number made of the four-digit year followed by the two-digit month. One is
        // added because Calendar months start at zero, so the last month of a year gives a value
        // ending in 12. The fixed German locale keeps the digits ASCII so Integer.valueOf can
        // parse them.
        return Integer.valueOf(String.format(Locale.GERMANY, "%04d%02d", lastPeriodeCalendar.get(Calendar.YEAR), lastPeriodeCalendar.get(Calendar.MONTH) + 1));
    }
}
