/*
 * Sends a new rota period to the reader API for the signed-in expert and relays the outcome to an
 * IRotaHoursAddView. setView must come before addRota, which needs both the view and the
 * subscription set that setView creates; onDestroy clears the view and cancels that set. addRota
 * keeps at most one add request alive through the shared Presenter.subscriptionMap entry, and the
 * API repo answers through onSuccessAddRota or onErrorAddRota. Success and network failure also
 * publish NETWORK_STATUS on the bus and record the online state in LocalExpert.
 */
package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.ReaderToken;
import com.velmeren.shared.app.model.readerApp.RotaHour;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RotaHoursAddPresenter implements Presenter, VelmerenReaderApiRepo.CallbackAddRota<List<RotaHour>> {
    private VelmerenReaderApiRepo mVelmerenReaderApiRepo;
    private IRotaHoursAddView mView;
    private CompositeSubscription mSubscriptions;
    private Subscription mSubscription;
    @Inject
    RxBus mEventBus;


    public RotaHoursAddPresenter(VelmerenReaderApiRepo velmerenReaderApiRepo) {
        mVelmerenReaderApiRepo = velmerenReaderApiRepo;
    }

    public void setView(IRotaHoursAddView view) {
        mView = view;
        // A fresh set for each view: onDestroy unsubscribes the old one, and an unsubscribed
        // CompositeSubscription immediately cancels anything added to it later.
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * setView replaces this set, so call this after setView for it to take effect.
     */
    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        mSubscriptions = compositeSubscription;
    }

    public void setBus(RxBus bus) {
        mEventBus = bus;
    }

    public void setSubscription(Subscription subscription) {
        mSubscription = subscription;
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
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void addRota(RotaHour rotaHour) {
        // Without a view or a stored expert profile the request is skipped, and no progress is
        // shown.
        if (mView == null) return;

        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) return;

        String adviserId = expertProfile.getId();
        // Cancel a previous add request that is still running
        Subscription subscription = Presenter.subscriptionMap.remove("ROTA_TAG");
        if (subscription != null) {
            subscription.unsubscribe();
        }
        mView.onUpdateProgress();
        ReaderToken loginResponse = LocalExpert.getCurrentToken();
        // The returned subscription goes into both the shared map, so the next addRota can cancel
        // it, and mSubscriptions, so onDestroy can cancel it.
        subscription = mVelmerenReaderApiRepo.addRotaHours(adviserId, loginResponse.getAuthToken(), rotaHour, this);
        Presenter.subscriptionMap.put("ROTA_TAG", subscription);

        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }


    @Override
    public void onSuccessAddRota(List<RotaHour> responseBody) {
        if (mView == null){
            return;
        }
        // NETWORK_STATUS is a shared constant, so its data is set to true right before each send.
        BusEvents events = BusEvents.NETWORK_STATUS;
        events.setData(true);
        mEventBus.send(events);
        LocalExpert.setExpertIsOnline(true);
        mView.onAddSuccess(responseBody);
    }

    @Override
    public void onErrorAddRota(List<ReaderErrors> errors) {
        if (mView == null){
            return;
        }
        ReaderErrors readerErrors;

        // Only the first error is examined; a null or empty list, or a null first entry, reaches
        // the view as null.
        if(errors == null || errors.isEmpty() || errors.get(0) == null ){
            mView.onAddFailed(null);
            return;
        }

        readerErrors = errors.get(0);
        // A network error is reported only as offline status on the bus and in LocalExpert; every
        // other error code goes to the view.
        if (readerErrors.getErrorCode() == ReaderErrors.ErrCode.NETWORK){
            BusEvents events = BusEvents.NETWORK_STATUS;
            events.setData(false);
            mEventBus.send(events);
            LocalExpert.setExpertIsOnline(false);
        }else{
            mView.onAddFailed(readerErrors);
        }

    }
}
