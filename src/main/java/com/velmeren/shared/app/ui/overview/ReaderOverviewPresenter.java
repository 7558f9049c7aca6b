/*
 * Loads and updates the signed-in expert's dashboard profile and pings the server, passing itself
 * to the repository as the callback. Each request first cancels the earlier request stored under
 * the same tag in subscriptionMap. The new subscription is then stored under that tag and added to
 * mSubscriptions, which onDestroy cancels. A successful profile load or ping sends NETWORK_STATUS
 * true on the bus and marks the expert online. A failed ping sends false and marks the expert
 * offline.
 */
package com.velmeren.shared.app.ui.overview;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.ReaderNetworkStatus;
import com.velmeren.shared.app.model.readerApp.ReaderToken;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReaderOverviewPresenter implements Presenter,
        VelmerenReaderApiRepo.CallbackExpertProfile<ExpertProfile>,
        VelmerenReaderApiRepo.CallbackPing<ReaderNetworkStatus> {

    /**
     * The callbacks use this field without a null check, so setBus must be called before any
     * request completes.
     */
    RxBus mEventBus;

    private VelmerenReaderApiRepo mVelmerenReaderApiRepo;

    private IReaderOverviewView mView;

    private CompositeSubscription mSubscriptions;

    public ReaderOverviewPresenter(VelmerenApiRepo repo, VelmerenReaderApiRepo velmerenReaderApiRepo) {
        mVelmerenReaderApiRepo = velmerenReaderApiRepo;
    }

    public void setView(IReaderOverviewView view){
        this.mView = view;
        // This replaces any earlier CompositeSubscription, so setCompositeSubscription only takes
        // effect when it is called after setView.
        mSubscriptions = new CompositeSubscription();
    }

    public void setCompositeSubscription(CompositeSubscription subscription) {
        this.mSubscriptions = subscription;
    }

    public void setBus(RxBus bus){
        this.mEventBus = bus;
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
        // Once the view is null, new requests and the profile callbacks return early.
        mView = null;
        if(mSubscriptions != null){
            mSubscriptions.unsubscribe();
        }
    }

    //region Get Dashboard Data

    public void getDashboardsData(){

        if(mView == null){
            return;
        }

        ExpertProfile profile = LocalExpert.getExpertProfile();

        if(profile == null){
            return;
        }

        String expertId = profile.getId();

        // The request under DASHBOARD_TAG is cancelled and removed, so a repeated call replaces it
        // instead of adding a second one.
        Subscription subscription = subscriptionMap.remove("DASHBOARD_TAG");
        if(subscription != null){
            subscription.unsubscribe();
        }

        onUpdateProgress();

        ReaderToken token = LocalExpert.getCurrentToken();

        if(token != null){
            // The result comes back through onSuccessExpertProfile or onErrorExpertProfile on this
            // presenter.
            subscription = mVelmerenReaderApiRepo.getExpert(
                    expertId,
                    LocalExpert.getPassword(),
                    token.getAuthToken(),
                    this);

            subscriptionMap.put("DASHBOARD_TAG", subscription);

            if(mSubscriptions != null && subscription != null){
                mSubscriptions.add(subscription);
            }
        }
    }

    private void onUpdateProgress(){
        if(mView != null){
            mView.onUpdateProgress();
        }
    }

    @Override
    public void onSuccessExpertProfile(ExpertProfile expertProfile) {

        if(mView == null){
            return;
        }

        if(expertProfile == null){
            return;
        }

        // The same NETWORK_STATUS object is sent on every call, with its data set to TRUE just
        // before sending.
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(Boolean.TRUE);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(true);

        mView.onProfileLoadSuccess(expertProfile);
    }

    @Override
    public void onErrorExpertProfile(Exception e) {
        if(mView != null){
            mView.onProfileLoadFailed(e);
        }
    }

    //endregion

    //region Update Dashboards Data

    public void updateExpertProfile(ExpertProfile profile){

        if(mView == null){
            return;
        }

        if(profile == null){
            return;
        }

        String expertId = profile.getId();

        Subscription subscription = subscriptionMap.remove("DASHBOARD_UPDATE_TAG");
        if(subscription != null){
            subscription.unsubscribe();
        }

        onUpdateProgress();

        ReaderToken token = LocalExpert.getCurrentToken();

        if(token == null){
            return;
        }

        // Passing this sends the update's response into onSuccessExpertProfile, so a successful
        // update refreshes the view the same way a load does.
        subscription = mVelmerenReaderApiRepo.updateExpert(expertId, token.getAuthToken(),
                profile, this);

        subscriptionMap.put("DASHBOARD_UPDATE_TAG", subscription);

        if(mSubscriptions != null && subscription != null){
            mSubscriptions.add(subscription);
        }
    }

    //endregion

    //region Ping DataServer

    public void pingServer(){

        if(mView == null){
            return;
        }

        // The ping has its own tag, so it never cancels a dashboard load or update.
        Subscription subscription = subscriptionMap.remove("DASHBOARD_PING");
        if(subscription != null){
            subscription.unsubscribe();
        }

        subscription = mVelmerenReaderApiRepo.pingServer(this);

        subscriptionMap.put("DASHBOARD_PING", subscription);

        if(mSubscriptions != null && subscription != null){
            mSubscriptions.add(subscription);
        }
    }

    /**
     * The ping callbacks do not check mView; they only write to the bus and to LocalExpert's
     * online flag.
     */
    @Override
    public void onSuccessPing(ReaderNetworkStatus readerNetworkStatus) {
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(Boolean.TRUE);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(true);
    }

    /**
     * Of the callbacks in this class, only a failed ping marks the expert offline.
     */
    @Override
    public void onErrorPing(Exception e) {
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(Boolean.FALSE);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(false);
    }

    //endregion
}
