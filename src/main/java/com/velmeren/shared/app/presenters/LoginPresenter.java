/*
 * Connects a LoginView to VelmerenApiRepo for logging in and loading the profile, and routes each
 * result back to the view. setView must come before login or loadProfile: it supplies the view
 * that both methods check and creates the CompositeSubscription they add requests to. onDestroy
 * drops the view and unsubscribes every tracked request. After that, callbacks that still arrive
 * find a null view and do nothing.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.LoginView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements Presenter, VelmerenApiRepo.Callback<UserProfile> {
    private VelmerenApiRepo mVelmerenApiRepo;
    private LoginView mView;
    private CompositeSubscription mSubscriptions;

    public LoginPresenter(VelmerenApiRepo velmerenApiRepo) {
        mVelmerenApiRepo = velmerenApiRepo;
    }

    /**
     * Creates a fresh CompositeSubscription each time a view is attached, so requests started
     * after attaching are tracked by the new composite.
     */
    public void setView(LoginView view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * The view is cleared first, so any callback that still fires afterwards returns at its null
     * check instead of touching a destroyed view.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mSubscriptions != null)
            mSubscriptions.unsubscribe();
    }

    public void login(String uname, String pwd) {
        if (mView == null)
            return;

        // Any earlier login stored under the same key is removed and unsubscribed, so only the
        // latest login request stays tracked under that key.
        Subscription oldLoginSubscription = subscriptionMap.remove("LOGIN_TAG");
        if (oldLoginSubscription != null)
            oldLoginSubscription.unsubscribe();

        onUpdateProgress();

        final Subscription loginSubscription = mVelmerenApiRepo.login(uname, pwd, new VelmerenApiRepo.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile model) {
                // The credentials are stored before the view check, so a successful login is
                // remembered even if the view has already gone. A null name or password skips
                // storing.
                if (uname != null && pwd != null)
                    LocalUser.setUser(uname, pwd);

                if (mView == null)
                    return;

                mView.onLoginSuccess(model);
            }

            @Override
            public void onError(Exception ex) {
                if (mView == null)
                    return;

                mView.onLoginFailed(ex);
            }
        });

        subscriptionMap.put("LOGIN_TAG", loginSubscription);
        // The same subscription is tracked both by key, so a later login can cancel it, and in the
        // composite, so onDestroy cancels it.
        mSubscriptions.add(loginSubscription);
    }

    public void loadProfile() {
        if (mView == null)
            return;

            // Results go through the private helpers below, which each repeat the null-view check
            // because the response can arrive after onDestroy.
            final Subscription loadProfileSubscription = mVelmerenApiRepo.getProfile(new VelmerenApiRepo.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile model) {
                onProfileLoadSuccess(model);
            }

            @Override
            public void onError(Exception ex) {
                onProfileLoadFailed(ex);
            }
        });

        mSubscriptions.add(loadProfileSubscription);
    }

    /**
     * These implement the Callback interface and handle a login result the same way login's inline
     * callback does: they forward it to the view only while one is attached.
     */
    @Override
    public void onSuccess(UserProfile model) {
        if (mView == null)
            return;

        mView.onLoginSuccess(model);
    }

    @Override
    public void onError(Exception ex) {
        if (mView == null)
            return;

        mView.onLoginFailed(ex);
    }

    private void onProfileLoadSuccess(UserProfile userProfile) {
        if (mView == null)
            return;

        mView.onProfileLoadSuccess(userProfile);
    }

    private void onProfileLoadFailed(Exception e) {
        if (mView == null)
            return;

        mView.onProfileLoadFailed(e);
    }

    private void onUpdateProgress() {
        if (mView == null)
            return;

        mView.onUpdateProgress();
    }
}
