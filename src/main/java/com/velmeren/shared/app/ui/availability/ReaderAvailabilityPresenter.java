/*
 * Runs the reader availability screen. It reads the cached expert profile and auth token from
 * LocalExpert, sends fetch, put and profile-update requests through VelmerenReaderApiRepo, and
 * reports the results to the attached view. setView must be called first: each request method
 * returns early while no view is set, and setView also starts a fresh CompositeSubscription. Each
 * request kind is stored in subscriptionMap under its own tag, so a new request cancels the
 * previous one of the same kind. The composite gathers every subscription for onDestroy to cancel.
 * Service results also post network status on the event bus and record the expert's online flag.
 */
package com.velmeren.shared.app.ui.availability;

import com.velmeren.shared.app.model.readerApp.Availability;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.ReaderToken;
import com.velmeren.shared.app.model.readerApp.Services;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReaderAvailabilityPresenter implements Presenter, VelmerenReaderApiRepo.Callback<Services>, VelmerenReaderApiRepo.CallbackExpertProfile<ExpertProfile> {

    private IReaderAvailabilityView mView;
    private VelmerenReaderApiRepo mVelmerenApiRepo;
    /**
     * Package-visible so the injectors in this package can assign it directly; setBus overwrites
     * it.
     */
    RxBus mEventBus;
    private CompositeSubscription mSubscriptions;

    public ReaderAvailabilityPresenter(VelmerenReaderApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    public void setView(IReaderAvailabilityView view) {
        this.mView = view;
        // Replaces any composite set earlier, so setCompositeSubscription only takes effect when
        // called after setView.
        mSubscriptions = new CompositeSubscription();
    }

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        mSubscriptions = compositeSubscription;
    }

    public void setBus(RxBus eventBus){
        this.mEventBus = eventBus;
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Once the view is null, onSuccess and onError return without touching it, and
        // unsubscribing the composite cancels every request that was added to it.
        mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Fetches the services for the cached expert. It does nothing when there is no view or no
     * cached profile. With no token it still signals progress but sends no request.
     */
    public void getServices() {
        if (mView == null) {
            return;
        }
        //get from local store
        ExpertProfile profile = LocalExpert.getExpertProfile();
        if (profile == null) {
            return;
        }
        final String expertId = profile.getId();

        // Remove any old subscriptions
        Subscription oldSubscription = subscriptionMap.remove("SERVICES_GET_TAG");
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }

        onUpdateProgress();


        ReaderToken currentToken = LocalExpert.getCurrentToken();

        if (currentToken != null) {

            Subscription subscription = mVelmerenApiRepo.getServices(expertId, currentToken.getAuthToken(), this);
            subscriptionMap.put("SERVICES_GET_TAG", subscription);
            // Only a non-null subscription joins the composite, while the map stores whatever the
            // repo returned under the tag.
            if (mSubscriptions != null && subscription != null) {
                mSubscriptions.add(subscription);


            }
        }
    }

    /**
     * Sends the given availability list for the cached expert. Replies arrive through the same
     * onSuccess and onError as getServices, so the view receives put and fetch results through the
     * same methods.
     */
    public void updateServices(final List<Availability> services) {
        if (mView == null) {
            return;
        }
        ExpertProfile profile = LocalExpert.getExpertProfile();

        if (profile == null) {
            return;
        }
        final String expertId = profile.getId();

        // remove previous subscription
        Subscription oldSubscription = subscriptionMap.remove("SERVICES_PUT_TAG");
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }

        onUpdateProgress();
        ReaderToken currentToken = LocalExpert.getCurrentToken();
        if (currentToken == null) {
            return;
        }
        Subscription subscription = mVelmerenApiRepo.putServices(expertId, currentToken.getAuthToken(), services, this);

        subscriptionMap.put("SERVICES_PUT_TAG", subscription);
        if (mSubscriptions != null && subscription != null) {
            mSubscriptions.add(subscription);
        }

    }

    private void onUpdateProgress() {
        if (mView == null) {
            return;
        }

        mView.onUpdateProgress();
    }

    @Override
    public void onSuccess(Services response) {
        if (mView == null) {
            return;
        }

        // NETWORK_STATUS is reached as a static member of BusEvents, so setData changes the data
        // seen by every holder of that same value until the next setData.
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(true);
        mEventBus.send(event);
        // A successful services reply marks the expert online locally, and onError below marks
        // them offline.
        LocalExpert.setExpertIsOnline(true);
        mView.onGetServicesSuccess(response);
    }

    @Override
    public void onError(Exception error) {
        if (mView == null) {
            return;
        }

        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(false);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(false);
        mView.onGetServicesFailed(error);
    }

    /**
     * Pushes the given profile with its pause flag cleared and reports the result through the
     * expert-profile callbacks. It returns early when there is no view, no profile or no token,
     * and progress is signalled before the token check.
     */
    public void updateExpertProfile(ExpertProfile profile)
    {
        if (mView == null) {
            return;
        }
        if (profile == null) {
            return;
        }
        final String expertId = profile.getId();

        //Remove old subscription
        Subscription oldSubscription = subscriptionMap.remove("DASHBOARD_UPDATE_TAG");
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }
        onUpdateProgress();

        ReaderToken currentToken = LocalExpert.getCurrentToken();
        if (currentToken == null) {
            return;
        }


        // This changes the caller's own profile object, so the caller sees pause as false whether
        // or not the request succeeds.
        profile.getPause().setIsPause(false);

        // Passing this as the callback sends the reply to onSuccessExpertProfile or
        // onErrorExpertProfile, not to onSuccess or onError.
        Subscription subscription = mVelmerenApiRepo.updateExpert(expertId,currentToken.getAuthToken(), profile, this);

        subscriptionMap.put("DASHBOARD_UPDATE_TAG", subscription);

        if (mSubscriptions != null && subscription != null) {
            mSubscriptions.add(subscription);


        }

    }

    @Override
    public void onSuccessExpertProfile(ExpertProfile response) {
        // Success is reported with a null Services, so the view's onGetServicesSuccess has to
        // accept a null response.
        mView.onGetServicesSuccess(null);
    }

    @Override
    public void onErrorExpertProfile(Exception error) {
        // Profile-update failures reuse the view's services failure path.
        mView.onGetServicesFailed(error);
    }
}
