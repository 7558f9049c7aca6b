/*
 * Drives a registration screen: it forwards sign-up, login and expert-detail requests to the API
 * repository or the use case and relays each result to the attached RegistrationView. setView
 * attaches the view and creates the two containers that hold in-flight calls, and onDestroy
 * detaches the view and cancels those calls. Repository calls report back through the two callback
 * interfaces this class implements, while expert details arrive through an Rx stream. Each request
 * method and each result handler does nothing once the view is null.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.RegistrationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Registration results arrive through the two-argument onSuccess and onError, and login results
 * through the one-argument pair.
 */
public class RegistrationPresenter implements Presenter, VelmerenApiRepo.Callback2<NewUser, VelmerenModel>, VelmerenApiRepo.Callback<UserProfile> {

    private VelmerenApiRepo mVelmerenApiRepo;

    private RegistrationView mView;
    private CompositeSubscription mSubscriptions;
    private CompositeDisposable disposables;
    /**
     * Set only by a successful registration callback and never cleared.
     */
    private boolean registrationSuccessful = false;

    ExpertDetailsUseCase expertDetailsUseCase;

    @Inject
    public RegistrationPresenter(VelmerenApiRepo velmerenApiRepo, ExpertDetailsUseCase expertDetailsUseCase) {
        mVelmerenApiRepo = velmerenApiRepo;
        this.expertDetailsUseCase = expertDetailsUseCase;
    }

    public void setView(RegistrationView view) {
        mView = view;
        // Fresh containers are needed after onDestroy, because an unsubscribed
        // CompositeSubscription cancels anything added to it later.
        mSubscriptions = new CompositeSubscription();
        disposables = new CompositeDisposable();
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
        if(mSubscriptions!=null)mSubscriptions.unsubscribe();
        disposables.clear();
    }


    public boolean isRegistrationSuccessful() {
        return registrationSuccessful;
    }

    public void fetchExpertDetails(int id, int contentItemType){
        if(mView==null) return;
        // The id is sent as a string, the work runs on the IO scheduler, and both outcomes are
        // delivered on the main thread, with errors wrapped in an Exception.
        disposables.add(expertDetailsUseCase.getRestApiToNewModel(
                String.valueOf(id),
                contentItemType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onExpertDetailsLoaded(result),
                        error -> onExpertDetailsFailedToLoad(new Exception(error))
                )
        );
    }

    private void onExpertDetailsLoaded(ContentItemForDetails expertNewModel) {
        if (mView == null) return;
        mView.onExpertDetailsLoaded(expertNewModel);
    }

    private void onExpertDetailsFailedToLoad(Exception error) {
        if (mView == null) return;
        mView.onExpertDetailsFailedToLoad(error);
    }

    public void doRegister(NewUser newUser){
        if(mView==null) return;
        Subscription subscription = mVelmerenApiRepo.doRegister(newUser, RegistrationPresenter.this);
        mSubscriptions.add(subscription);
    }

    public void login(String login, String password) {
        if (mView == null) return;
        Subscription subscription = mVelmerenApiRepo.login(login, password, RegistrationPresenter.this);
        if (mSubscriptions != null) {
            // Clearing first cancels any pending register or login call, so only the latest login
            // can report back.
            mSubscriptions.clear();
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onSuccess(NewUser newUser, VelmerenModel velmerenModel) {
        if(mView==null) return;
        // The flag is raised before the view is told, so isRegistrationSuccessful already reads
        // true inside onRegistrationSuccess.
        registrationSuccessful = true;
        mView.onRegistrationSuccess(newUser, velmerenModel);
    }

    @Override
    public void onError(NewUser newUser, Exception e) {
        if(mView==null) return;
        mView.onRegistrationFailed(e);
    }

    @Override
    public void onSuccess(UserProfile userProfile) {
        if(mView==null) return;
        mView.onLoginSuccess(userProfile);
    }

    @Override
    public void onError(Exception e) {
        if(mView==null) return;
        mView.onLoginFailed(e);
    }
}
