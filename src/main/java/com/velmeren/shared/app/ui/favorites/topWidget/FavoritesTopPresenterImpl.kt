/*
 * Loads favorites for the top-list view and passes each result to it on the main thread. It also
 * supplies delay timers for the view's animation. setView must be called before fetchFavorites,
 * because mView is lateinit. Fetch subscriptions are kept until onDestroy clears them; the other
 * lifecycle hooks and onSuccess do nothing.
 */
package com.velmeren.shared.app.ui.favorites.topWidget

import com.velmeren.shared.app.domain.FavoritesActionUseCase
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertListRequestModel
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.presenters.Presenter
import com.velmeren.shared.app.ui.favorites.topWidget.ContractFavoritesTop.FavoritesTopPresenter
import com.velmeren.shared.app.ui.favorites.topWidget.ContractFavoritesTop.FavoritesTopView
import com.common.android.utils.logging.Logger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FavoritesTopPresenterImpl(
    private val favoritesActionUseCase: FavoritesActionUseCase

) : FavoritesTopPresenter, Presenter, VelmerenApiRepo.Callback<UserProfile> {

    private lateinit var mView: FavoritesTopView
    /**
     * Collects fetch subscriptions. Clearing it in onDestroy disposes them, so pending results are
     * not delivered to the view.
     */
    private var mDisposables = CompositeDisposable()

    override fun setView(view: FavoritesTopView) {
        mView = view
    }

    /**
     * Only logs; it does not notify the view.
     */
    override fun onError(networkError: Exception?) {
        Logger.e("ERROR", "Network error: $networkError")
    }

    override fun onSuccess(result: UserProfile?) {
    }

    /**
     * The request runs on the io scheduler and the result arrives on the main thread. An error is
     * logged and showData is not called.
     */
    override fun fetchFavorites() {
        val request = ExpertListRequestModel()

        val disposable = favoritesActionUseCase
            .get(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    mView.showData(data)
                }, { throwable -> Logger.e("ERROR", throwable.toString()) }
            )

        mDisposables.add(disposable)
    }

    /**
     * Returns a cold Completable, so the delay starts only on subscribe and each subscription gets
     * its own timer. The caller owns and disposes the subscription, for example getTimer(1500)
     * finishing 1.5 s after subscribing.
     */
    override fun getTimer(milliseconds: Long): Completable {
        return Completable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        mDisposables.clear()
    }

}
