/*
 * Drives the expert details screen: it loads the user profile, updates the expert's favorite entry
 * with a given update type, and relays expert-details results to the view through its own
 * onSuccess and onError. Requests go through the repository with callbacks, and each RxJava 1
 * subscription is kept in mSubscriptions so onDestroy can cancel it. The view and both disposable
 * containers are inherited fields that setView resets. Every callback checks mView before
 * forwarding, and updateFavorites shows progress only after its input passes validation.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.Favorite;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.favorites.FavoritesResponse;
import com.velmeren.shared.app.network.favorite.FavoriteRequest;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepoImpl;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.views.ExpertDetailsView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import lombok.SneakyThrows;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for expert details screen.
 */

public class ExpertDetailsPresenter extends ExpertDetailsPresenterBase implements Presenter, VelmerenApiRepo.Callback<ContentItemForDetails> {

    private VelmerenApiRepo mVelmerenApiRepo;

    /**
     * Set by field injection after the constructor returns, so these are still null while the
     * constructor runs.
     */
    @Inject
    NmdsRepoMutationsRepo mApolloNmdsHelperMutations;
    @Inject
    NmdsRepoQueriesRepoImpl mApolloNmdsHelperQueries;

    /**
     * Built here as well as in setView, so onDestroy can clear it even when setView never ran.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject
    public ExpertDetailsPresenter(VelmerenApiRepo repo) {
        mVelmerenApiRepo = repo;
    }

    /**
     * Replaces the subscription set and both inherited disposable containers with empty ones on
     * each attach.
     */
    public void setView(ExpertDetailsView view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
        compositeDisposable = new CompositeDisposable();
        mDisposables = new CompositeDisposable();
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

    @SneakyThrows
    @Override
    public void onStop() {
      // @SneakyThrows lets a checked exception from release leave onStop without a throws clause.
      retriever.release();
    }

    @Override
    public void onDestroy() {
        // clear cancels the held work but leaves each container usable for a later attach.
        mSubscriptions.clear();
        compositeDisposable.clear();
        mDisposables.clear();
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
        mSubscriptions.add(subscription);
    }


    public void updateFavorites(ContentItemForDetails expert, final FavoriteRequest.UpdateType updateType) {
        if (mView == null) {
            return;
        }

        Favorite favorite = new Favorite();

        // A null listing number becomes 0 and ends the call, and a non-numeric string makes
        // parseInt throw NumberFormatException. Parsing also normalizes the value: "007" becomes 7
        // and is stored as "7".
        int listingNo = expert.getListingNo() == null ? 0 : Integer.parseInt(expert.getListingNo());
        if (listingNo == 0) {
            return;
        }
        favorite.setListingNo(String.valueOf(listingNo));
        favorite.setExpertNo(String.valueOf(expert.getExpertNo()));

        // Runs only after validation passes, so an early return leaves the view as it was.
        onUpdateProgress();

        Subscription subscription = mVelmerenApiRepo.updateFavorite(favorite, updateType, new VelmerenApiRepo.Callback<VelmerenModel>() {
            @Override
            public void onSuccess(VelmerenModel value) {
                // Only the favorites part of the response is passed on.
                onFavoritesUpdated(value.getFavoritesResponse());
            }

            @Override
            public void onError(Exception exception) {
                // The update type goes with the error so the view can tell which operation failed.
                onFavoriteUpdateFailed(updateType, exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    private void onFavoritesUpdated(FavoritesResponse response) {
        if (mView == null) {
            return;
        }
        // A missing response or favorites list ends here without telling the view anything.
        if (response == null || response.getFavorites() == null) {
            return;
        }
        // Maps the returned listings to list items. The mobile price hint flag is read from
        // ViewHelper at the moment the response arrives.
        List<ContentItemForList> experts = ExpertExtensions.mapRestApiToContentItemForList(response.getFavorites().getListing(), ViewHelper.showMobilePriceHintLabel());
        mView.onFavoritesUpdated(experts);
    }

    private void onFavoriteUpdateFailed(FavoriteRequest.UpdateType updateType, Exception exception) {
        if (mView == null) {
            return;
        }
        mView.onUpdateFavoriteFailed(updateType, exception);
    }

    /**
     * Implements VelmerenApiRepo.Callback for expert details. Results are dropped when no view is
     * attached.
     */
    @Override
    public void onSuccess(ContentItemForDetails value) {
        if (mView == null) {
            return;
        }
        mView.onExpertLoaded(value);
    }

    @Override
    public void onError(Exception exception) {
        if (mView == null) {
            return;
        }
        mView.onExpertFailedToLoad(exception);
    }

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

    private void onUpdateProgress() {
        if (mView == null) {
            return;
        }
        mView.onUpdateProgress();
    }
}
