/*
 * Presenter for a favorites list screen: it fetches the user's favorite experts, promotions and
 * expert details, and forwards the results to a FavoritesListView. setView must run before the
 * load methods, since it creates both the callback subscription container and this class's own
 * compositeDisposable. That field hides the inherited field of the same name that
 * ExpertListPresenter uses. Favorites pass through the favorites use case and are cached in the
 * inherited currentExperts before reaching the view. onDestroy drops the view and cancels the two
 * containers created in setView.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertListRequestModel;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.FavoritesListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FavoriteListPresenter extends ExpertListPresenterBase implements VelmerenApiRepo.PromotionsCallback {
    private FavoritesListView mView;
    private CompositeSubscription mSubscriptions;
    private CompositeDisposable compositeDisposable;

    public FavoriteListPresenter(
            VelmerenApiRepo apiRepo, ExpertListRepo expertListRepo,
            FirestoreRepo firestoreHelper,
            ExpertListingsUseCase eluc, ExpertDetailsUseCase educ,
            FavoritesActionUseCase fauc
    ) {
        super(apiRepo,expertListRepo, firestoreHelper, eluc, educ, fauc);
    }

    public void setView(FavoritesListView view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
        compositeDisposable = new CompositeDisposable();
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
     * The view is nulled first so in-flight results hit the guards. The composite is disposed, so
     * anything added to it afterwards is disposed at once.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mSubscriptions != null)
            mSubscriptions.unsubscribe();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    public void loadPromotions() {
        if (mView == null) {
            return;
        }
        Subscription subscription = velmerenApiRepo.getPromotions(this);
        mSubscriptions.add(subscription);
    }

    /**
     * There is no view guard here, so compositeDisposable must already exist from setView. Results
     * still pass the guard in onExpertDetailsLoaded.
     */
    public void fetchExpertDetails(int expertId, int prevExpertId) {
        compositeDisposable.add(
                fetchExpertDetailsObservable(expertId, prevExpertId)
                        .subscribe(this::onExpertDetailsLoaded, Extensions::toCrashlyticsAndLogout
                        )
        );
    }

    public void fetchFavorites() {

        // Sends an empty ExpertListRequestModel, so the request carries only that model's default
        // values. The list is then rewrapped with its own size as the count; for three favorites
        // this builds ExpertListings(3, true, list). The stream is held in the inherited
        // disposables container, not the one created in setView.
        disposables.add(
                favoritesActionUseCase.get(
                        new ExpertListRequestModel()
                )
                        .map(ExpertListings::getContentForList)
                        .map(contentItemForLists -> {
                            // Side step that caches the list in the inherited currentExperts. It
                            // runs ahead of the switch to the main thread.
                            currentExperts = contentItemForLists;
                            return contentItemForLists;
                        })
                        .map(contentItemForLists ->
                                new ExpertListings(
                                        contentItemForLists.size(),
                                        true,
                                        contentItemForLists
                                )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                expertListings -> {
                                    // Checked at delivery time, because onDestroy may have
                                    // released the view while the request ran.
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.showData(expertListings);
                                },
                                Extensions::toCrashlyticsAndLogout
                        )

        );
    }

    /**
     * Only forwards the list; unlike ExpertListPresenter, this class does not store promotions in
     * LocalUser.
     */
    @Override
    public void onPromotionsLoaded(List<Promotion> promotionsList) {
        if (mView == null) {
            return;
        }
        mView.onPromotionsLoaded(promotionsList);
    }

    @Override
    public void onPromotionsFailedToLoad(Exception ex) {
        if (mView == null) {
            return;
        }
        mView.onPromotionsFailedToLoad(ex);
    }

    private void onExpertDetailsLoaded(ContentItemForDetails expertDetails) {
        if (mView == null) {
            return;
        }
        mView.onExpertDetailsLoaded(expertDetails);
    }

}
