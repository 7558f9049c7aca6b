/*
 * Presenter behind an expert list screen: it loads experts, promotions, search suggestions, expert
 * details and the user profile, and forwards each result to an ExpertsListView. setView must run
 * first, since it stores the view both here and in the base class and creates the container for
 * the callback-style subscriptions returned by the API repo. Results come back either through the
 * repo callback interfaces this class implements or through reactive streams whose disposables
 * live in containers inherited from the base. Every delivery checks mView, which onDestroy sets to
 * null, so results that arrive after teardown are dropped rather than sent to a released view.
 */
package com.velmeren.shared.app.presenters;

import android.text.TextUtils;

import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.Loading;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.Suggestions;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.ExpertList;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.model.promotion.Promotions;
import com.velmeren.shared.app.network.RequestProvider;
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;
import com.velmeren.shared.app.views.ExpertsListView;
import com.common.android.utils.logging.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ExpertListPresenter extends ExpertListPresenterBase
        implements VelmerenApiRepo.FavoriteListCallback, VelmerenApiRepo.PromotionsCallback,
        VelmerenApiRepo.Callback2<String, Suggestions>, VelmerenApiRepo.Callback<UserProfile> {

    protected ExpertsListView mView;
    private CompositeSubscription mSubscriptions;

    public ExpertListPresenter(
            @NotNull IVelmerenApiRepo velmerenApiRepo,
            @NotNull ExpertListRepo expertListRepo,
            @NotNull FirestoreRepo firestoreHelper,
            ExpertListingsUseCase expertListingsUseCase,
            @NotNull ExpertDetailsUseCase expertDetailsUseCase,
            FavoritesActionUseCase favoritesActionUseCase

    ) {
        super(velmerenApiRepo, expertListRepo, firestoreHelper, expertListingsUseCase, expertDetailsUseCase, favoritesActionUseCase);

    }

    /**
     * Keeps the view in two places: setMView gives it to the base class, and mView is the copy
     * every guard in this class reads. A new CompositeSubscription is created on each call.
     */
    public void setView(ExpertsListView view) {
        setMView(view);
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

    /**
     * Nulls the view first so any callback still in flight returns early, then cancels the
     * callback subscriptions and the inherited reactive work. disposables is cleared rather than
     * disposed, so it can still accept new work, while the three single disposables are disposed.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mSubscriptions != null)
            mSubscriptions.unsubscribe();
        disposables.clear();
        expertListDisp.dispose();
        getSearchDisposable().dispose();
        positionsDisp.dispose();
    }

    @Override
    public void onFavoriteLoaded(ExpertList list) {
    }

    @Override
    public void onFavoriteFailedToLoad(Exception ex) {
    }

    @Override
    public void onPromotionsLoaded(
            List<Promotion> promotionsList
    ) {

        if (mView == null) {
            return;
        }

        // Wraps the list in Promotions and stores it through LocalUser.setUserPromotions on an io
        // thread. A failure while storing is handed to Extensions.toCrashlyticsAndLogout.
        Disposable d = Single.just(
                new Promotions()
                        .setPromotions(
                                promotionsList
                        )
        ).subscribeOn(Schedulers.io())
                .subscribe(
                        LocalUser::setUserPromotions,
                        Extensions::toCrashlyticsAndLogout
                );

        disposables.add(d);

        // The view is told at once, without waiting for the store above to finish.
        mView.onPromotionsLoaded(promotionsList);
    }

    @Override
    public void onPromotionsFailedToLoad(Exception ex) {
        if (mView == null) {
            return;
        }
        mView.onPromotionsFailedToLoad(ex);
    }

    /**
     * Callback2 success: the query that produced the suggestions is passed on to the view together
     * with them.
     */
    @Override
    public void onSuccess(String query, Suggestions data) {
        if (mView == null) {
            return;
        }
        mView.onSuggestionsLoaded(query, data);
    }

    @Override
    public void onError(String query, Exception ex) {
        if (mView == null) {
            return;
        }
        mView.onSuggestionsFailedToLoad(query, ex);
    }

    /**
     * Posts a Loading state before anything else, so observers see progress during an optional
     * login. If there is no session id but a username is stored, it logs in with the stored
     * credentials and then loads the list whether login succeeds or fails; a login failure is only
     * logged. With a session id, or with no stored username, it loads the list straight away.
     */
    public void loadExperts(final FilterCategory... categories) {
        if (mView == null) {
            return;
        }
        expertListLiveData.postValue(new Loading<>());

        if (TextUtils.isEmpty(RequestProvider.getSessionId()) && LocalUser.getUsername() != null) {
            // An anonymous callback is used so the login result does not reach this class's own
            // onSuccess(UserProfile), which would hand it to the view as a loaded profile.
            velmerenApiRepo.login(LocalUser.getUsername(), LocalUser.getPassword(), new VelmerenApiRepo.Callback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile data) {
                    subscribeToGetExpertList(categories);
                }

                @Override
                public void onError(Exception ex) {
                    Logger.e(mTAG, "ERROR: onExpertsLoaded - mVelmerenApiRepo.login. Msg: " + ex.getMessage());
                    subscribeToGetExpertList(categories);
                }
            });
        } else {
            subscribeToGetExpertList(categories);
        }
    }

    public void loadPromotions() {
        if (mView == null) {
            return;
        }
        // The mView guard above also means setView has run, so mSubscriptions exists here.
        Subscription subscription = velmerenApiRepo.getPromotions(this);
        mSubscriptions.add(subscription);
    }

    public void fetchExpertDetails(int expertId, int prevExpertId) {
        if (mView == null) {
            return;
        }
        compositeDisposable.add(
                fetchExpertDetailsObservable(expertId, prevExpertId).subscribe(
                        this::onExpertDetailsLoaded,
                        Extensions::toCrashlyticsAndLogout
                )
        );
    }

    /**
     * Overload that hands the loaded details to the caller's Kotlin callback instead of the view,
     * passing 0 as the previous expert id.
     */
    public void fetchExpertDetails(int idSpecialist, @NotNull Function1<? super ContentItemForDetails, Unit> callback) {
        if (mView == null) {
            return;
        }
        compositeDisposable.add(
                fetchExpertDetailsObservable(idSpecialist, 0)
                        .subscribe(
                                callback::invoke,
                                Extensions::toCrashlyticsAndLogout
                        )
        );
    }

    public void fetchExpertDetailsWithNoActions(int expertId, int prevExpertId) {
        if (mView == null) {
            return;
        }
        // Calls the details use case directly, doing the work on io and delivering on the main
        // thread. On success the loaded details are ignored and the view only gets a signal. Any
        // Throwable is wrapped in an Exception and passed to the view's failure callback.
        disposables.add(
                expDetailsUseCase
                        .getRestApiToNewModel(String.valueOf(expertId), prevExpertId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onExpertDetailsLoadedWithNoAction,
                                throwable -> {
                                    this.onExpertDetailsFailedToLoad(new Exception(throwable));
                                }
                        )
        );
    }

    public void loadProfile() {
        if (mView == null) {
            return;
        }
        Subscription subscription = velmerenApiRepo.getProfile(this);
        mSubscriptions.add(subscription);
    }

    /**
     * Callback<UserProfile> success, reached through loadProfile, which passes this presenter as
     * the callback.
     */
    @Override
    public void onSuccess(
            UserProfile data
    ) {
        if (mView == null) {
            return;
        }
        mView.onProfileLoaded(data);
    }

    private void onExpertDetailsLoaded(
            ContentItemForDetails data
    ) {
        if (mView == null) {
            return;
        }
        mView.onExpertDetailsLoaded(data);
    }

    private void onExpertDetailsLoadedWithNoAction(ContentItemForDetails data) {

        if (mView == null) {
            return;
        }
        mView.onExpertDetailsLoadedWithNoAction();
    }

    private void onExpertDetailsFailedToLoad(
            Exception ex
    ) {

        if (mView == null) {
            return;
        }
        mView.onExpertDetailsFailedToLoad(ex);
    }

    /**
     * Callback<UserProfile> failure, reported to the view as a profile load error. The
     * two-argument onError above reports suggestion failures instead.
     */
    @Override
    public void onError(
            Exception ex
    ) {

        if (mView == null) {
            return;
        }
        mView.onProfileFailedToLoad(ex);
    }

}
