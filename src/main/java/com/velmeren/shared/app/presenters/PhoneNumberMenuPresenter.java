/*
 * Runs the phone-number menu screen. It loads the user profile, switches the active terminal and
 * updates a terminal's phone number through the API repository, then passes each success or
 * failure to the view. The presenter is itself the callback for profile loading, and one fixed
 * callback field handles terminal changes. updateTerminalCallback builds a new callback for each
 * update so that the number and the charge-type flag reach the view. setView must come before any
 * request because it creates the subscription container; after onDestroy the null view turns every
 * request and every late response into a no-op.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.Terminal;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;
import com.velmeren.shared.app.views.PhoneNumberMenuView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PhoneNumberMenuPresenter implements Presenter, VelmerenApiRepo.Callback<UserProfile> {

    private PhoneNumberMenuView mView;
    private CompositeSubscription mSubscriptions;

    /**
     * Declared with the interface type, although the constructor accepts the concrete repository.
     */
    private IVelmerenApiRepo mVelmerenApiRepo;

    public PhoneNumberMenuPresenter(final VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void setView(PhoneNumberMenuView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void loadProfile() {
        if (mView == null) return;
        // Passes the presenter itself as the callback, so the result arrives in onSuccess or
        // onError further down. A null subscription from the repository is not added to the
        // container.
        Subscription subscription = mVelmerenApiRepo.getProfile(this);
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    public void changeActiveTerminal(final Terminal terminal) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.changeActiveTerminal(terminal, changeActiveTerminalCallback);
        mSubscriptions.add(subscription);
    }

    /**
     * A single shared instance serves every terminal change, because it carries no data specific
     * to one call.
     */
    VelmerenApiRepo.Callback<UserProfile> changeActiveTerminalCallback = new VelmerenApiRepo.Callback<UserProfile>() {
        @Override
        public void onSuccess(UserProfile profile) {
            PhoneNumberMenuPresenter.this.onTerminalChangeSuccess(profile);
        }

        @Override
        public void onError(Exception exception) {
            PhoneNumberMenuPresenter.this.onTerminalChangeFailed(exception);
        }
    };

    /**
     * The callback created here captures both the number and the flag, so the view learns which
     * number the result refers to and whether the charge type changed.
     */
    public void updateTerminal(final Terminal.PhoneNumberType numberType, final String number, final Boolean terminalChargeTypeHasChanged) {
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.updateTerminal(numberType, number, updateTerminalCallback(number, terminalChargeTypeHasChanged));
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Returns a new callback on each call. On success it forwards the profile, the number and the
     * flag; on error it forwards only the exception and the flag.
     */
    VelmerenApiRepo.Callback<UserProfile> updateTerminalCallback(final String number, final boolean terminalChargeTypeHasChanged) {
        return new VelmerenApiRepo.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile profile) {
                PhoneNumberMenuPresenter.this.onTerminalUpdateSuccess(profile, number, terminalChargeTypeHasChanged);
            }

            @Override
            public void onError(Exception exception) {
                PhoneNumberMenuPresenter.this.onTerminalUpdateFailed(exception, terminalChargeTypeHasChanged);
            }
        };
    }

    /**
     * Result of loadProfile, delivered here because the presenter is registered as that request's
     * callback.
     */
    @Override
    public void onSuccess(UserProfile profile) {
        if (mView == null) return;
        mView.onProfileLoadSuccess(profile);
    }

    @Override
    public void onError(Exception exception) {
        if (mView == null) return;
        mView.onProfileLoadFailed(exception);
    }

    private void onTerminalChangeSuccess(UserProfile profile) {
        if (mView == null) return;
        mView.onTerminalChangeSuccess(profile);
    }

    private void onTerminalChangeFailed(Exception exception) {
        if (mView == null) return;
        mView.onTerminalChangeFailed(exception);
    }

    private void onTerminalUpdateSuccess(UserProfile profile, final String number, Boolean terminalChargeTypeHasChanged) {
        if (mView == null) return;
        mView.onTerminalUpdateSuccess(profile, number, terminalChargeTypeHasChanged);
    }

    private void onTerminalUpdateFailed(Exception exception, Boolean terminalChargeTypeHasChanged) {
        if (mView == null) return;
        mView.onTerminalUpdateFailed(exception, terminalChargeTypeHasChanged);
    }

}
