/*
 * Sends a password reset request for an e-mail address through the repository and hands the answer
 * or the failure to the attached view. The presenter is itself the repository callback and holds
 * at most one running request: a new call cancels the previous one, and onDestroy detaches the
 * view and cancels whatever is still running.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.ForgottenPasswordResponse;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.ForgotPasswordView;

import rx.Subscription;

/**
 * <p>
 *     Presenter for the {@link ForgotPasswordView}: asks the server to send a new password
 *     (REST "passwordforgotten").
 * </p>
 * <p><b>Pattern:</b> Presenter</p>
 */
public class ForgotPasswordPresenter implements Presenter, VelmerenApiRepo.Callback<ForgottenPasswordResponse> {

    private final VelmerenApiRepo mVelmerenApiRepo;

    /**
     * Set to null in onDestroy, so a result that arrives after that is dropped.
     */
    private ForgotPasswordView mView;
    private Subscription mSubscription;

    public ForgotPasswordPresenter(VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    public void setView(ForgotPasswordView view) {
        this.mView = view;
    }

    /**
     * Unlike the other requests here there is no view check, so the request is sent even without a
     * view and its result is then dropped by the callbacks.
     */
    public void doForgotPassword(String email) {
        unsubscribe();
        mSubscription = mVelmerenApiRepo.doForgotRequest(email, this);
    }

    @Override
    public void onSuccess(ForgottenPasswordResponse response) {
        if (mView != null) {
            mView.onForgottenPasswordSuccess(response);
        }
    }

    @Override
    public void onError(Exception e) {
        if (mView != null) {
            mView.onForgottenPasswordFailed(e);
        }
    }

    /**
     * Can be called with no request running, and the field is cleared in every case, so a later
     * call starts from null.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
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
        mView = null;
        unsubscribe();
    }
}
