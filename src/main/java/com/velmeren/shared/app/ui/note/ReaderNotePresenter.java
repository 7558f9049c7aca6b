/*
 * Loads and saves the signed-in expert's profile through the reader API repository and passes the
 * outcome to an attached view. setView attaches the view and creates a fresh subscription group.
 * getNote and updateExpertProfile each cancel their own earlier request by tag, show progress,
 * start the call with this presenter as the callback, and record the new subscription under the
 * tag and in the group. Both kinds of request report through the same two callbacks, which drop
 * the result when no view is attached. onDestroy detaches the view and unsubscribes the group.
 */
package com.velmeren.shared.app.ui.note;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.ReaderToken;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;

import common.android.utils.events.RxBus;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The presenter is its own repository callback, so results of loads and of updates arrive at the
 * same methods and reach the view as the same note-loaded or note-failed events.
 */
public class ReaderNotePresenter implements Presenter, VelmerenReaderApiRepo.CallbackExpertProfile<ExpertProfile> {

    /**
     * Package-private so the members injector in this package can assign it directly after
     * construction; setBus assigns it as well.
     */
    @Inject
    RxBus mEventBus;

    @Nullable
    private IReaderNoteView mView;

    @NotNull
    private VelmerenReaderApiRepo mVelmerenApiRepo;

    /**
     * Tracks every request started while it is set, so onDestroy can cancel them together; when it
     * is null, requests still run but are only recorded in the tag map.
     */
    @Nullable
    private CompositeSubscription mSubscriptions;

    public ReaderNotePresenter(@NotNull VelmerenReaderApiRepo velmerenReaderApiRepo) {
        mVelmerenApiRepo = velmerenReaderApiRepo;
    }

    /**
     * A new group is made on every call, even for a null view; the previous group is replaced
     * without being unsubscribed.
     */
    public void setView(@Nullable IReaderNoteView pView) {
        mView = pView;
        mSubscriptions = new CompositeSubscription();
    }

    public void setCompositeSubscription(@Nullable CompositeSubscription subscription) {
        mSubscriptions = subscription;
    }

    public void setBus(@NotNull RxBus pEventBus) {
        this.mEventBus = pEventBus;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Clearing the view first means any callback that still arrives is ignored by the null checks.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Returns silently when no view is attached or no expert profile is cached locally; the
     * request uses the cached expert id, the stored password and the current token.
     */
    public void getNote() {
        if (mView == null) {
            return;
        }

        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) {
            return;
        }

        String expertId = expertProfile.getId();

        // Each request kind has its own tag, so a repeated load cancels only the earlier load,
        // while a load and an update can be in flight together.
        final String GET_NOTE_TAG = "NOTE_TAG";
        Subscription subscription = subscriptionMap.remove(GET_NOTE_TAG);
        if (subscription != null) {
            subscription.unsubscribe();
        }

        onUpdateProgress();
        // The current token is dereferenced directly, so a token must exist before this is called.
        ReaderToken token = LocalExpert.getCurrentToken();
        subscription = mVelmerenApiRepo.getExpert(expertId, LocalExpert.getPassword(), token.getAuthToken(), this);
        subscriptionMap.put(GET_NOTE_TAG, subscription);
        // The repository's result is stored in the tag map even if null, but only a non-null
        // subscription joins the group.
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

    /**
     * Also receives the result of updateExpertProfile, since both requests pass this presenter as
     * the callback.
     */
    @Override
    public void onSuccessExpertProfile(ExpertProfile expertProfile) {
        if (mView == null) {
            return;
        }
        mView.onNoteLoadSuccess(expertProfile);
    }


    @Override
    public void onErrorExpertProfile(@NotNull Exception e) {
        if (mView == null) {
            return;
        }
        mView.onNoteLoadFailed(e);
    }

    /**
     * Does nothing without an attached view or a profile; otherwise it sends the given profile
     * under its own id, authorised by the current token, which must exist.
     */
    public void updateExpertProfile(@Nullable ExpertProfile profile) {
        if (mView == null) {
            return;
        }

        if (profile == null) {
            return;
        }

        String expertId = profile.getId();

        final String UPDATE_NOTE_TAG = "NOTE_UPDATE_TAG";
        Subscription subscription = subscriptionMap.remove(UPDATE_NOTE_TAG);
        if (subscription != null) {
            subscription.unsubscribe();
        }

        onUpdateProgress();
        ReaderToken token = LocalExpert.getCurrentToken();
        subscription = mVelmerenApiRepo.updateExpert(expertId, token.getAuthToken(), profile, this);
        subscriptionMap.put(UPDATE_NOTE_TAG, subscription);
        if (mSubscriptions != null && subscription != null) {
            mSubscriptions.add(subscription);
        }
    }
}
