/*
 * Runs the phone-list network calls for one IReaderPhonesView and routes their results back to it.
 * Each request cancels the previous one stored under the same key in subscriptionMap and shows
 * progress on the view. It then calls VelmerenReaderApiRepo with this presenter as callback and
 * keeps the returned Subscription in mSubscriptions. Success callbacks and network errors publish
 * NETWORK_STATUS and set LocalExpert's online flag. setView must come before any request, since it
 * creates mSubscriptions, and onDestroy drops the view and unsubscribes what was collected.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.ReaderToken;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Презентер для загрузки списка телефонов
 */
public class ReaderPhonesPresenter implements Presenter, VelmerenReaderApiRepo.CallbackExpertProfile<ExpertProfile>,
        VelmerenReaderApiRepo.CallbackPhones<List<Phone>> {
    /**
     * Set by field injection or setBus; the constructor leaves it unset.
     */
    @Inject
    RxBus mEventBus;

    private VelmerenReaderApiRepo mVelmerenApiRepo;
    private IReaderPhonesView mView;

    private CompositeSubscription mSubscriptions;
    private Subscription mSubscription;

    public ReaderPhonesPresenter(VelmerenReaderApiRepo velmerenApiRepo) {
        mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() {

    }

    /**
     * Each call starts a new, empty CompositeSubscription, which the request methods add to.
     */
    public void setView(IReaderPhonesView view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    public void setCompositeSubscription(CompositeSubscription subscriptions) {
        mSubscriptions = subscriptions;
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

    public void setBus(RxBus eventBus) {
        mEventBus = eventBus;
    }

    public void setSubscription(Subscription subscription) {
        mSubscription = subscription;
    }

    @Override
    public void onDestroy() {
        // With no view, the callbacks and request methods that check mView return early.
        mView = null;

        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Fetches the phone list for the cached expert and returns silently with no view or no cached
     * profile. Results arrive in onSuccessPhones or onErrorPhones.
     */
    public void loadPhones() {
        if (mView == null) return;
        ExpertProfile profile = LocalExpert.getExpertProfile();
        if (profile == null) return;
        final String expertId = profile.getId();
        // Keeps one phone-list request in flight: a newer call cancels the one stored under this
        // key.
        final Subscription oldSubscription = subscriptionMap.remove("PHONES_TAG");
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }

        mView.onUpdateProgress();

        final ReaderToken token = LocalExpert.getCurrentToken();
        final Subscription subscription = mVelmerenApiRepo.getPhones(expertId, token.getAuthToken(), this);
        subscriptionMap.put("PHONES_TAG", subscription);
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onSuccessExpertProfile(ExpertProfile expertProfile) {
        // A successful answer counts as being online: the status is broadcast and stored before
        // the profile reaches the view.
        if (mView == null) return;
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(true);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(true);
        mView.onProfileLoadSuccess(expertProfile);
    }

    @Override
    public void onErrorExpertProfile(Exception ex) {
        if (mView == null) return;
        // Profile errors carry no ReaderErrors, so the view shows its generic message.
        mView.onPhonesLoadFailed(null);
    }

    /**
     * Sends the whole given list as the expert's phones. Updates, deletes and profile updates
     * share PHONES_UPDATE_TAG, so starting any one of them cancels a pending one of the others.
     */
    public void updateExpertPhones(List<Phone> phones) {
        if (mView == null) return;
        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) return;
        final String expertId = expertProfile.getId();

        final Subscription oldSubscription = subscriptionMap.remove("PHONES_UPDATE_TAG");
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }

        mView.onUpdateProgress();

        final ReaderToken token = LocalExpert.getCurrentToken();
        mSubscription = mVelmerenApiRepo.putPhones(expertId, token.getAuthToken(), phones, this);
        subscriptionMap.put("PHONES_UPDATE_TAG", mSubscription);
        if (mSubscription != null) {
            mSubscriptions.add(mSubscription);
        }

    }

    /**
     * Takes the id from the given profile rather than the cached one, so this request does not
     * need a cached profile.
     */
    public void updateExpertProfile(ExpertProfile expertProfile) {
        if (mView == null) return;
        final String expertId = expertProfile.getId();

        final Subscription oldSubscription = subscriptionMap.remove("PHONES_UPDATE_TAG");
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }

        mView.onUpdateProgress();

        final ReaderToken token = LocalExpert.getCurrentToken();
        final Subscription subscription = mVelmerenApiRepo.updateExpert(expertId, token.getAuthToken(), expertProfile, this);
        subscriptionMap.put("PHONES_UPDATE_TAG", subscription);
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onSuccessPhones(List<Phone> phones) {
        if (mView == null) return;
        BusEvents event = BusEvents.NETWORK_STATUS;
        event.setData(true);
        mEventBus.send(event);
        LocalExpert.setExpertIsOnline(true);
        mView.onPhonesLoadSuccess(phones);

    }

    @Override
    public void onDeleteSuccess() {
        mView.onDeleteSuccess();
    }

    /**
     * Only the first error is examined. A NETWORK code marks the expert offline and broadcasts it
     * without a dialog; any other code goes to the view. A null or empty list, or a null first
     * entry, shows the generic message.
     */
    @Override
    public void onErrorPhones(List<ReaderErrors> readerErrors) {
        if (mView == null) return;
        if (readerErrors != null && !readerErrors.isEmpty() && readerErrors.get(0) != null) {
            ReaderErrors error = readerErrors.get(0);
            if (error.getErrorCode() == ReaderErrors.ErrCode.NETWORK) {
                BusEvents event = BusEvents.NETWORK_STATUS;
                event.setData(false);
                mEventBus.send(event);
                LocalExpert.setExpertIsOnline(false);
            } else {
                mView.onPhonesLoadFailed(error);
            }
        } else {
            mView.onPhonesLoadFailed(null);
        }
    }

    /**
     * Asks the server to delete one phone. onDeleteSuccess passes success on to the view, which
     * then reloads the list.
     */
    public void deleteExpertPhone(Phone phone) {
        if (mView == null) return;
        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) return;
        final String expertId = expertProfile.getId();

        final Subscription oldSubscription = subscriptionMap.remove("PHONES_UPDATE_TAG");
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }

        mView.onUpdateProgress();

        final ReaderToken token = LocalExpert.getCurrentToken();
        mSubscription = mVelmerenApiRepo.deletePhone(expertId, token.getAuthToken(), phone, this);
        subscriptionMap.put("PHONES_UPDATE_TAG", mSubscription);
        if (mSubscription != null) {
            mSubscriptions.add(mSubscription);
        }
    }
}
