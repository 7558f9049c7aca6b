/*
 * Sends the expert's phone add and phone replace requests through the API repo, then turns their
 * callbacks into view updates and network-status bus events. Call setView before addPhones or
 * editExpertPhones, because both return early without a view and setView creates the composite
 * that collects request subscriptions. Each request first unsubscribes the earlier subscription
 * stored under its own tag in subscriptionMap, then shows progress and passes the presenter as the
 * callback. While a view is set, success marks the expert online, and an error with the NETWORK
 * code marks the expert offline. onDestroy drops the view and unsubscribes the composite.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.NewPhone;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.ReaderToken;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for adding and editing the expert's phones. Reports the network status on the
 * event bus.
 */

public class ReaderEditPhonesPresenter implements Presenter, VelmerenReaderApiRepo.CallbackEditPhones<List<Phone>>,
        VelmerenReaderApiRepo.CallbackPhones<List<Phone>> {

    /**
     * The NETWORK_STATUS events are sent on this bus. It is filled by the members injector or by
     * setBus.
     */
    @Inject
    RxBus mEventBus;

    private VelmerenReaderApiRepo mVelmerenApiRepo;
    private IReaderEditPhoneView mView;
    /**
     * Collects the request subscriptions so that onDestroy can cancel them in one call.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Only editExpertPhones writes this field, apart from setSubscription.
     */
    private Subscription mSubscription;

    public ReaderEditPhonesPresenter(VelmerenReaderApiRepo apiRepo) {
        this.mVelmerenApiRepo = apiRepo;
    }

    /**
     * Installs the view together with a new composite, replacing any composite set before.
     */
    public void setView(IReaderEditPhoneView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * Call this after setView, otherwise setView overwrites it with a new composite.
     */
    public void setCompositeSubscription(CompositeSubscription subscription) {
        this.mSubscriptions = subscription;
    }

    public void setBus(RxBus bus) {
        this.mEventBus = bus;
    }

    public void setSubscription(Subscription subscription) {
        this.mSubscription = subscription;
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
    public void onStart() {

    }

    /**
     * Clearing the view first makes every later callback return at its null check, so results that
     * arrive after destruction never reach the UI.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Does nothing without a view or a stored expert profile. Only the default flag, the number
     * and the type of phoneToAdd are copied into the single-item list that is sent.
     */
    public void addPhones(Phone phoneToAdd) {
        if (mView == null) return;

        ExpertProfile profile = LocalExpert.getExpertProfile();
        if (profile == null) {
            return;
        }
        final String profileId = profile.getId();

        NewPhone phone = new NewPhone();
        phone.setIsDefault(phoneToAdd.getIsDefault());
        phone.setNumber(phoneToAdd.getNumber());
        phone.setType(phoneToAdd.getType());

        List<NewPhone> phoneList = new ArrayList<>(1);
        phoneList.add(phone);

        // Unsubscribes a pending add request, so at most one add subscription stays in the map
        // under this tag.
        Subscription subscription = subscriptionMap.remove("PHONES_TAG");
        if (subscription != null) {
            subscription.unsubscribe();
        }

        mView.onUpdateProgress();

        ReaderToken readerToken = LocalExpert.getCurrentToken();
        // The token is read at call time, and the presenter itself receives the result as the
        // callback.
        subscription = mVelmerenApiRepo.addPhones(profileId, readerToken.getAuthToken(), phoneList, this);

        // The map entry is stored even when the repo returns null, but only a non-null
        // subscription is added to the composite.
        subscriptionMap.put("PHONES_TAG", subscription);
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Sends the whole list in one putPhones request. It uses its own tag, so it cancels an earlier
     * replace request but never a pending add.
     */
    public void editExpertPhones(List<Phone> phoneList) {
        if (mView == null) return;

        ExpertProfile profile = LocalExpert.getExpertProfile();
        if (profile == null) {
            return;
        }
        final String profileId = profile.getId();

        Subscription subscription = subscriptionMap.remove("PHONES_UPDATE_TAG");
        if (subscription != null) {
            subscription.unsubscribe();
        }

        mView.onUpdateProgress();

        ReaderToken readerToken = LocalExpert.getCurrentToken();
        // Unlike in addPhones, the returned subscription is also kept in mSubscription.
        mSubscription = mVelmerenApiRepo.putPhones(profileId, readerToken.getAuthToken(), phoneList, this);
        subscriptionMap.put("PHONES_UPDATE_TAG", mSubscription);
        if (mSubscription != null) {
            mSubscriptions.add(mSubscription);
        }
    }

    /**
     * A successful add reports the network as up and marks the expert online before the view
     * receives the returned list.
     */
    @Override
    public void onSuccessAddPhones(List<Phone> phoneList) {
        if (mView == null) return;
        BusEvents events = BusEvents.NETWORK_STATUS;
        events.setData(true);
        mEventBus.send(events);
        LocalExpert.setExpertIsOnline(true);
        mView.onAddSuccess(phoneList);
        return;
    }

    /**
     * Only the first error decides the outcome. A NETWORK code reports offline status and does not
     * call the view's failure method. Any other code goes to onPhonesAddFailed, and a null or
     * empty list, or a null first entry, gives onPhonesAddFailed(null).
     */
    @Override
    public void onErrorAddPhones(List<ReaderErrors> errorsList) {
        if (mView == null) return;
        if (errorsList != null && !errorsList.isEmpty() && errorsList.get(0) != null) {
            ReaderErrors errors = errorsList.get(0);
            if (errors.getErrorCode() == ReaderErrors.ErrCode.NETWORK) {
                BusEvents events = BusEvents.NETWORK_STATUS;
                events.setData(false);
                mEventBus.send(events);
                LocalExpert.setExpertIsOnline(false);
            } else {
                mView.onPhonesAddFailed(errors);
            }
        } else {
            mView.onPhonesAddFailed(null);
        }
    }

    /**
     * Works the same way as onSuccessAddPhones for the replace request, ending in onEditSuccess.
     */
    @Override
    public void onSuccessPhones(List<Phone> phoneList) {
        if (mView == null) return;
        BusEvents events = BusEvents.NETWORK_STATUS;
        events.setData(true);
        mEventBus.send(events);
        LocalExpert.setExpertIsOnline(true);
        mView.onEditSuccess(phoneList);
        return;
    }

    /**
     * Uses the same first-error rule as onErrorAddPhones but reports through onPhonesEditFailed.
     */
    @Override
    public void onErrorPhones(List<ReaderErrors> errorsList) {
        if (mView == null) return;
        if (errorsList != null && !errorsList.isEmpty() && errorsList.get(0) != null) {
            ReaderErrors errors = errorsList.get(0);
            if (errors.getErrorCode() == ReaderErrors.ErrCode.NETWORK) {
                BusEvents events = BusEvents.NETWORK_STATUS;
                events.setData(false);
                mEventBus.send(events);
                LocalExpert.setExpertIsOnline(false);
            } else {
                mView.onPhonesEditFailed(errors);
            }
        } else {
            mView.onPhonesEditFailed(null);
        }
    }

    /**
     * The body is empty, so a delete result changes neither the view nor the bus.
     */
    @Override
    public void onDeleteSuccess() {

    }
}
