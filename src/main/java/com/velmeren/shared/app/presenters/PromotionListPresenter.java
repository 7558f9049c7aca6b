/*
 * Runs the promotion list screen. It loads experts with no filter category and loads promotions,
 * passing each result or failure to the view. Expert loading is an RxJava 2 stream kept in a
 * CompositeDisposable that is created along with the presenter. Promotions come through the
 * presenter's own PromotionsCallback, and their RxJava 1 subscription goes into a container that
 * setView creates. setView must therefore run before loadPromotions. onDestroy nulls the view, so
 * results that arrive later are dropped.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.PromotionListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PromotionListPresenter implements Presenter, VelmerenApiRepo.PromotionsCallback {

    private PromotionListView mView;
    /**
     * Unlike compositeDisposable, this container is replaced with a new one on each setView.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Created once with the presenter, not in setView. onDestroy only clears it, so loadAllExperts
     * keeps working on this instance after a new view is set.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private ExpertListingsUseCase expertListingsUseCase;
    private VelmerenApiRepo mVelmerenApiRepo;

    public PromotionListPresenter(final ExpertListingsUseCase expertListingsUseCase, final VelmerenApiRepo velmerenApiRepo) {
        this.expertListingsUseCase = expertListingsUseCase;
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() { }

    @Override
    public void onStop() { }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    public void setView(PromotionListView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    public void onDestroy() {
        this.mView = null;

        // clear(), unlike dispose(), leaves the container usable for later additions.
        compositeDisposable.clear();
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void loadAllExperts() {
        // Returns without a request when no view is attached.
        if (mView == null) return;

        compositeDisposable.add(
                expertListingsUseCase.get(new FilterCategory[0], false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(contentItems -> onExpertsLoaded(new ExpertListings(contentItems.size(), true, contentItems)),
                                this::onExpertsFailedToLoad)
        );
    }

    public void loadPromotions() {
        if (mView == null) return;
        // Passes the presenter itself as the callback, so the results come back in
        // onPromotionsLoaded or onPromotionsFailedToLoad.
        final Subscription subscription = mVelmerenApiRepo.getPromotions(this);
        mSubscriptions.add(subscription);
    }


    /**
     * Called by the stream on the main thread. It checks the view again because the list can
     * arrive after onDestroy.
     */
    public void onExpertsLoaded(ExpertListings expertListings) {
        if (mView == null) return;
        mView.onAllExpertsLoaded(expertListings);

    }

    /**
     * Wraps the stream's Throwable in an Exception to match the view's signature.
     */
    public void onExpertsFailedToLoad(Throwable error) {
        if (mView == null) return;
        mView.onAllExpertsFailedToLoad(new Exception(error));
    }


    @Override
    public void onPromotionsLoaded(List<Promotion> promotions) {
        if (mView == null) return;
        mView.onPromotionsLoaded(promotions);
    }

    @Override
    public void onPromotionsFailedToLoad(Exception error) {
        if (mView == null) return;
        mView.onPromotionsFailedToLoad(error);
    }
}
