/*
 * Loads the data an expert call screen needs and sends it either to a LiveData or to the attached
 * view. Expert details come from an RxJava 2 stream on the use case and land in
 * detailsLoadedLiveData as Loading, then Success or ErrorState, whether or not a view is attached.
 * Profile, payment data and promotions use repository callbacks, keep their RxJava 1 subscriptions
 * in mSubscriptions, and reach mView only while it is set. setView must run before those loaders,
 * since it creates mSubscriptions, and onDestroy detaches the view and cancels both kinds of
 * pending work.
 */
package com.velmeren.shared.app.presenters;

import androidx.lifecycle.MutableLiveData;

import com.velmeren.shared.app.base.ErrorState;
import com.velmeren.shared.app.base.Loading;
import com.velmeren.shared.app.base.State;
import com.velmeren.shared.app.base.Success;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.BaseExpertCallView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter loading expert details, profile, payment data and promotions for an expert call.
 */

public class BaseExpertCallPresenter implements Presenter, VelmerenApiRepo.PromotionsCallback {

    private VelmerenApiRepo mVelmerenApiRepo;
    private ExpertDetailsUseCase expertDetailsUseCase;

    private BaseExpertCallView mView;
    /**
     * Null until setView creates it; the loaders never reach it before then because they return
     * while mView is still null.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * onDestroy clears this rather than disposing it, so loadExpertDetails can still add to it
     * afterwards.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Public so the screen can observe it; each load posts Loading first and then Success or
     * ErrorState.
     */
    public MutableLiveData<State<ContentItemForDetails>> detailsLoadedLiveData = new MutableLiveData<>();

    @Inject
    public BaseExpertCallPresenter(VelmerenApiRepo repo, ExpertDetailsUseCase expertDetailsUseCase) {
        mVelmerenApiRepo =  repo;
        this.expertDetailsUseCase = expertDetailsUseCase;
    }

    /**
     * Starts a new subscription set on every attach, so a presenter attached again after onDestroy
     * does not add to the composite that was already unsubscribed.
     */
    public void setView(BaseExpertCallView view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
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
        // Clearing the view first makes every late callback return early instead of touching a
        // destroyed screen.
        mView = null;
        // Still null when setView was never called.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        disposables.clear();
    }

    public void loadExpertDetails(String expertNo, int listingNo) {
        // postValue works from any thread and delivers the value to observers on the main thread.
        detailsLoadedLiveData.postValue(new Loading<>());

        // Not guarded by mView, because the result goes to the LiveData and is held there for
        // whoever observes it.
        disposables.add(
                expertDetailsUseCase.getRestApiToNewModel(expertNo, listingNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                contentItemForDetails -> detailsLoadedLiveData.postValue(new Success<ContentItemForDetails>(contentItemForDetails)),
                                throwable -> detailsLoadedLiveData.postValue(new ErrorState<>(throwable))
                        )
        );
    }

    public void loadProfile() {
        if (mView == null) {
            return;
        }
        Subscription subscription = mVelmerenApiRepo.getProfile(new VelmerenApiRepo.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile value) {
                onProfileLoaded(value);
            }

            @Override
            public void onError(Exception exception) {
                onProfileFailedToLoad(exception);
            }
        });
        // Tracked so onDestroy can cancel a request that has not answered yet.
        mSubscriptions.add(subscription);
    }


    public void getPaymentData(Runnable callback) {
        if (mView == null) {
            return;
        }
        // Passes 0 as the first argument and ignores the id handed back; the Runnable is not run
        // here but passed to the view with either outcome.
        Subscription subscription = mVelmerenApiRepo.getPaymentData(0, new VelmerenApiRepo.Callback2<Integer, PaymentResponse>() {
            @Override
            public void onSuccess(Integer id, PaymentResponse value) {
                onPaymentDetailsReceived(callback, value);
            }

            @Override
            public void onError(Integer id, Exception exception) {
                onPaymentDetailsFailedToRecieve(callback, exception);
            }
        });
        mSubscriptions.add(subscription);

    }

    /**
     * Each forwarding helper checks mView again because the response can arrive after onDestroy
     * has cleared it.
     */
    private void onProfileLoaded(UserProfile profile) {
        if (mView == null) {
            return;
        }
        mView.onProfileLoaded(profile);
    }

    private void onProfileFailedToLoad(Exception exception) {
        if (mView == null) {
            return;
        }
        mView.onProfileFailedToLoad(exception);
    }

    private void onPaymentDetailsReceived(Runnable callback, PaymentResponse resp) {
        if (mView == null) {
            return;
        }
        mView.onPaymentDetailsReceived(callback, resp);
    }

    private void onPaymentDetailsFailedToRecieve(Runnable callback, Exception exception) {
        if (mView == null) {
            return;
        }
        mView.onPaymentDetailsFailedToRecieve(callback, exception);
    }

    public void loadPromotions() {
        if (mView == null) {
            return;
        }
        // This presenter is the callback, so results arrive in onPromotionsLoaded or
        // onPromotionsFailedToLoad below.
        Subscription subscription = mVelmerenApiRepo.getPromotions(this);
        mSubscriptions.add(subscription);
    }

    @Override
    public void onPromotionsLoaded(List<Promotion> promotion) {
        if (mView == null) {
            return;
        }
        mView.onPromotionsLoaded(promotion);
    }

    @Override
    public void onPromotionsFailedToLoad(Exception exception) {
        if (mView == null) {
            return;
        }
        mView.onPromotionsFailedToLoad(exception);
    }
}
