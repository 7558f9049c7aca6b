/*
 * Loads the current expert's profile from the API to refresh the balance, and reports progress,
 * success and failure to an attached view. setView must come before getBalance, which also needs a
 * cached profile and a token. Each reply runs on the main thread, publishes a network status event
 * on the bus, records online state in LocalExpert and then calls the view. onDestroy detaches the
 * view and cancels every request added since the last setView.
 */
package com.velmeren.shared.app.ui.balance;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.ReaderToken;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReaderBalancePresenter implements Presenter {
    /**
     * Holds all requests started since setView, so onDestroy can cancel them as a group.
     */
    private CompositeSubscription mSubscriptions;

    private VelmerenReaderApiRepo mVelmerenApiRepo;

    private IReaderBalanceView mView;

    @Inject
    RxBus mEventBus;

    @Inject
    public ReaderBalancePresenter(VelmerenReaderApiRepo apiRepo) {
        mVelmerenApiRepo = apiRepo;
    }

    public void setView(IReaderBalanceView view) {
        mView = view;
        // A new group is made each time because, in RxJava 1, an unsubscribed
        // CompositeSubscription cancels anything added to it later.
        mSubscriptions = new CompositeSubscription();
    }

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        mSubscriptions = compositeSubscription;
    }

    public void setBus(RxBus eventBus) {
        mEventBus = eventBus;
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

    /**
     * Clearing mView makes getBalance and the callbacks below return early from now on.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mSubscriptions != null)
            mSubscriptions.unsubscribe();
    }


    public void getBalance() {
        if (mView == null) return;

        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) return;

        String id = expertProfile.getId();
        // if we call while previous request is unfinished abort previous request
        Subscription s = subscriptionMap.remove("BALANCE_TAG");
        if (s != null) {
            s.unsubscribe();
        }
        onUpdateProgress();
        ReaderToken token = LocalExpert.getCurrentToken();

        // The request runs on an IO thread and delivers its result on the Android main thread,
        // where view updates are allowed.
        Subscription subscription = mVelmerenApiRepo.getExpertProfileFlat(id,LocalExpert.getPassword(), token.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExpertProfile>() {
                    @Override
                    public void call(ExpertProfile expertProfile) {
                        onSuccessExpertProfile(expertProfile);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Throwables are wrapped so the view receives a plain Exception.
                        onErrorExpertProfile(new Exception(e));
                    }
                });
        // Stored under the tag so a later getBalance can cancel it, and added to the group so
        // onDestroy can cancel it.
        subscriptionMap.put("BALANCE_TAG", subscription);
        mSubscriptions.add(subscription);
    }

    private void onUpdateProgress(){
        if (mView == null) return;
        mView.onUpdateProgress();
    }

    public void onSuccessExpertProfile(ExpertProfile user) {
        if (mView == null) return;
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(Boolean.TRUE);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(Boolean.TRUE);
        mView.onBalanceLoadSuccess(user);
    }

    public void onErrorExpertProfile(Exception exception) {
        if (mView == null) return;
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(Boolean.FALSE);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(Boolean.FALSE);
        mView.onBalanceLoadFailed(exception);

    }
}
