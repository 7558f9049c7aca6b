/*
 * Runs the popular experts screen. It lists the experts in one fixed filter category, fetches a
 * single expert's details, loads the profile and updates favorites. Two RxJava generations are
 * mixed here. Listing and detail requests are RxJava 2 streams kept in a CompositeDisposable.
 * Profile and favorite calls go through repository callbacks, and their RxJava 1 subscriptions are
 * kept in a CompositeSubscription. setView creates both containers and must run first. onDestroy
 * nulls the view, unsubscribes the subscriptions and clears the disposables. A successful favorite
 * update reloads the profile, and the profile reaches the view through the presenter's own
 * onSuccess.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.Favorite;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.network.favorite.FavoriteRequest;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.PopularExpertListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PopularExpertListPresenter implements Presenter, VelmerenApiRepo.Callback<UserProfile> {

    private PopularExpertListView mView;
    private CompositeSubscription mSubscriptions;
    private VelmerenApiRepo mVelmerenApiRepo;
    private ExpertListingsUseCase expertListingsUseCase;
    private ExpertDetailsUseCase expertDetailsUseCase;
    /**
     * Created in setView. onDestroy calls clear on it without a null check, so onDestroy expects
     * setView to have run.
     */
    private CompositeDisposable disposables;


    public PopularExpertListPresenter(final VelmerenApiRepo velmerenApiRepo,
                                      final ExpertListingsUseCase expertListingsUseCase,
                                      final ExpertDetailsUseCase expertDetailsUseCase) {
        this.mVelmerenApiRepo = velmerenApiRepo;
        this.expertListingsUseCase = expertListingsUseCase;
        this.expertDetailsUseCase = expertDetailsUseCase;
    }

    @Override
    public void onStart() { }

    @Override
    public void onStop() { }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    public void setView(PopularExpertListView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        this.disposables = new CompositeDisposable();
    }

    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }

        disposables.clear();
    }

    // GETS ALL POPULAR EXPERTS BY GIVEN CATEGORY NO, CATEGORY NO IS STATIC

    public void loadPopularExperts() {
        if (mView == null) return;


        // The same number is given both to the constructor and to setCategoryNo. The request sends
        // this category as a one-element array.
        FilterCategory popularCategory = new FilterCategory("20003142").setCategoryNo("20003142");

        FilterCategory[] filterCategory = {popularCategory};

        boolean sortByTop = false;
        disposables.add(
                expertListingsUseCase.get(filterCategory, sortByTop)
                        .map(contentItemForLists -> new ExpertListings(contentItemForLists.size(), true, contentItemForLists))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(expertListings -> {
                                    if (mView != null)
                                        mView.onExpertsLoaded(expertListings);
                                },
                                error -> {
                                    if (mView != null)
                                        mView.onExpertsFailedToLoad(new Exception(error));
                                })
        );


    }

    public void loadProfile() {
        if (mView == null) return;
        // Passes the presenter itself as the callback, so the outcome lands in onSuccess or
        // onError below.
        final Subscription subscription = mVelmerenApiRepo.getProfile(this);
        mSubscriptions.add(subscription);
    }

    //FETCHES ONE EXPERT BY GIVEN EXPERTNO AND LISTING NO
    public void fetchExpertDetails(final int expertNo, final int listingNo) {


        if (mView == null) return;

        // expertNo is sent as its decimal string (42 becomes "42"), while listingNo stays an int.
        // Both outcomes go through helpers that check the view again after the main-thread hop.
        disposables.add(
                expertDetailsUseCase.getRestApiToNewModel(String.valueOf(expertNo), listingNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                contentItemForDetails -> onExpertDetailsLoaded(contentItemForDetails),
                                error -> onExpertDetailsFailedToLoad(new Exception(error))
                        )
        );
    }

    public void updateFavorite(ContentItemForDetails mExpertToFav, FavoriteRequest.UpdateType type) {
        if (mView == null) return;
        // Only the listing number and the expert number are copied from the item, and both are
        // converted to strings.
        final Favorite favorite = new Favorite();
        favorite.setListingNo(String.valueOf(mExpertToFav.getListingNo()));
        favorite.setExpertNo(String.valueOf(mExpertToFav.getExpertNo()));

        final Subscription subscription = mVelmerenApiRepo.updateFavorite(favorite, type, new VelmerenApiRepo.Callback<VelmerenModel>() {
            @Override
            public void onSuccess(VelmerenModel velmerenModel) {
                // On success the profile is loaded again, so the view receives it through
                // onSuccess after the change.
                PopularExpertListPresenter.this.loadProfile();
            }

            @Override
            public void onError(Exception exception) {

            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onSuccess(UserProfile velmerenModel) {
        if (mView == null) return;
        mView.onProfileLoadSuccess(velmerenModel);
    }

    public void onError(Exception exception) {
        if (mView == null) return;
        mView.onProfileLoadFailed(exception);
    }

    /**
     * Helpers for the detail stream; they check the view again because the result can arrive after
     * onDestroy.
     */
    private void onExpertDetailsLoaded(ContentItemForDetails contentItemForDetails) {
        if (mView == null) return;
        mView.onExpertDetailsLoaded(contentItemForDetails);
    }

    private void onExpertDetailsFailedToLoad(Exception error) {
        if (mView == null) return;
        mView.onExpertDetailsFailedToLoad(error);
    }

}
