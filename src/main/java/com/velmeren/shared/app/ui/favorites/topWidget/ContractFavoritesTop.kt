package com.velmeren.shared.app.ui.favorites.topWidget

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import com.velmeren.shared.app.presenters.Presenter
import io.reactivex.Completable

/**
 * The strip of favourite experts at the top of the expert list, and its presenter.
 */
interface ContractFavoritesTop {

    interface FavoritesTopView {
        fun showData(listings: ExpertListings?)
    }

    interface FavoritesTopPresenter : Presenter {
        fun setView(view: FavoritesTopView)

        /**
         * Loads the member's favourites; the view gets them through showData.
         */
        fun fetchFavorites()

        /**
         * Completes on the main thread after the given time.
         */
        fun getTimer(milliseconds: Long): Completable
    }
}
