/*
 * Drives the main screen: it fetches the app version for MainView, refreshes the user profile, and
 * stores login and GraphQL tokens in LocalUser. The repository and use cases pass to
 * BaseMainPresenter, which supplies mVelmerenApiRepo. setView must run before updateProfile or
 * getVersion, because it creates the CompositeSubscription they add to. onDestroy clears the view
 * and cancels the tracked work.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.base.BaseMainPresenter;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.FacePositionUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.MainView;
import com.common.android.utils.logging.Logger;

import common.android.utils.helpers.FirebaseRemoteConfigUtil;

import io.reactivex.disposables.CompositeDisposable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter extends BaseMainPresenter implements Presenter, VelmerenApiRepo.Callback<VelmerenModel> {

    private MainView mView;
    private CompositeSubscription mSubscriptions;
    private CompositeDisposable mCompositeDisposables;

    public MainPresenter(VelmerenApiRepo velmerenApiRepo, FacePositionUseCase facePositionUseCase, ExpertListingsUseCase eluc, FavoritesActionUseCase fauc) {
        super(velmerenApiRepo, facePositionUseCase, eluc, fauc);
    }

    /**
     * Logs in again with the credentials saved in LocalUser, then stores the mandator number and
     * API token from the response. This call is not tracked in mSubscriptions and does not check
     * for a view, so it can run before setView.
     */
    public void getApiToken() {
        mVelmerenApiRepo.login(LocalUser.getUsername(), LocalUser.getPassword(), velmerenModel -> {
            LocalUser.setMandatorNo(velmerenModel.getCommonResponse().getMandator());
            LocalUser.setLoginApiToken(velmerenModel.getCommonResponse().getApiToken());
        });
    }

    public void getGraphQlToken(){
        // The token comes from the remote-config key read here, not from a network login.
        LocalUser.setGraphQLToken(FirebaseRemoteConfigUtil.getString("gql_token_android"));
    }

    /**
     * A failed profile refresh is reported through Extensions.toCrashlyticsAndLogout, so a profile
     * error here can end the session. Success is only logged.
     */
    public void updateProfile(){
            Subscription profileSubscription = mVelmerenApiRepo.getProfile(new VelmerenApiRepo.Callback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile userProfile) {
                    Logger.d("MainPresenter", "updateProfile is successful");
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    Extensions.toCrashlyticsAndLogout(e);
                }
            });
            mSubscriptions.add(profileSubscription);
    }

    public void setView(MainView view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Both composites are created together, so onDestroy must release both of them.
        mCompositeDisposables = new CompositeDisposable();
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

        if (mSubscriptions != null)
            mSubscriptions.unsubscribe();

        // clear() disposes the current disposables but leaves the composite usable, whereas
        // unsubscribe() on the RxJava 1 composite also cancels anything added later.
        if (mCompositeDisposables != null)
            mCompositeDisposables.clear();
    }

    public void getVersion() {
        if (mView == null)
            return;

        // Passes this presenter as the callback, so the version result arrives in onSuccess or
        // onError below.
        final Subscription getVersionSubscription = mVelmerenApiRepo.getVersion(this);
        mSubscriptions.add(getVersionSubscription);
    }

    @Override
    public void onSuccess(VelmerenModel model) {
        if (mView == null)
            return;

        mView.onVersionLoadSuccess(model);
    }

    @Override
    public void onError(Exception ex) {
        if (mView == null)
            return;

        mView.onVersionLoadFailed(ex);
    }
}
