package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.ExpertListFilterView;

import rx.Subscription;

/**
 * <p>
 *     Presenter for the {@link ExpertListFilterView}: loads the filter tree (REST "index").
 * </p>
 * <p><b>Pattern:</b> Presenter</p>
 */
public class ExpertListFilterPresenter implements Presenter, VelmerenApiRepo.Callback<FilterCategory> {

    private final VelmerenApiRepo mVelmerenApiRepo;

    /**
     * Set to null in onDestroy, so a result that arrives after that is dropped.
     */
    private ExpertListFilterView mView;
    private Subscription mSubscription;

    public ExpertListFilterPresenter(VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    public void setView(ExpertListFilterView view) {
        this.mView = view;
    }

    /**
     * A load still running is cancelled first, so only the newest result reaches the view.
     */
    public void loadFilters() {
        if (mView != null) {
            mView.onFilterLoading();
        }
        unsubscribe();
        mSubscription = mVelmerenApiRepo.getFilterCategories(this);
    }

    @Override
    public void onSuccess(FilterCategory response) {
        if (mView != null) {
            mView.onFiltersLoadSuccess(response);
        }
    }

    @Override
    public void onError(Exception e) {
        if (mView != null) {
            mView.onFiltersLoadFailed(e);
        }
    }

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
