/*
 * Backs an expert listing screen: it loads experts, sorts them by availability, filters them by
 * the current list mode and publishes them through LiveData. It also runs search suggestions for
 * an attached view, builds the fixed promo banner list and adds or removes favorites. Long-running
 * work runs on io or computation schedulers and results come back on the main thread. Each load or
 * search cancels the previous one through its own single disposable, and onCleared releases all of
 * them.
 */
package com.velmeren.shared.app.presenters

import androidx.lifecycle.MutableLiveData

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.domain.ExpertListingsUseCase
import com.velmeren.shared.app.domain.FavoritesActionUseCase
import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.Suggestions
import com.velmeren.shared.app.model.expert.PromoBanerModel
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.expert.hasPromotion
import com.velmeren.shared.app.model.expert.sortByAvailabilities
import com.velmeren.shared.app.network.favorite.FavoriteRequest.UpdateType
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo
import com.velmeren.shared.app.networking.IVelmerenApiRepo
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertsList.ListMode
import com.velmeren.shared.app.views.ExpertsListView

import common.android.utils.localization.Localization

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

abstract class ExpertListPresenterBase(
    @JvmField protected val velmerenApiRepo: IVelmerenApiRepo,
    @JvmField protected val expertListRepo: ExpertListRepo,
    @JvmField protected val firestoreRepo: FirestoreRepo,
    @JvmField protected val expListingsUseCase: ExpertListingsUseCase,
    @JvmField protected val expDetailsUseCase: ExpertDetailsUseCase,
    @JvmField protected val favoritesActionUseCase: FavoritesActionUseCase,
) : BaseViewModel(), Presenter {

    /**
     * Stores the details use case given to this presenter in expertDetailsUseCase, so code reading
     * that property uses the same instance.
     */
    init {
        expertDetailsUseCase = expDetailsUseCase
    }

    /**
     * Suggestion results are delivered only while a view is attached; when this is null,
     * loadSuggestions does nothing.
     */
    protected open var mView: ExpertsListView? = null
    /**
     * Decides whether onExpertsLoaded filters the list and which product type filterExpertDetails
     * keeps.
     */
    var currentModeP: ListMode = ListMode.LIST
    /**
     * Holds the sorted list after a load, and is replaced by the filtered list in the call, chat
     * and free-call modes.
     */
    @JvmField
    var currentExperts: List<ContentItemForList> = mutableListOf()
    @JvmField
    protected val disposables = CompositeDisposable()
    @JvmField
    protected var positionsDisp = Disposables.disposed()
    /**
     * Receives Success with the shown list, or ErrorState when filtering fails; load errors go to
     * toCrashlyticsAndLogout instead.
     */
    @JvmField
    val expertListLiveData = MutableLiveData<State<List<ContentItemForList>>>()
    /**
     * Goes through Loading and then Success or ErrorState for each favorite add or remove.
     */
    val expertFavoriteActionLiveData = MutableLiveData<State<Boolean>>()
    protected var searchDisposable = Disposables.disposed()
    @JvmField
    protected var expertListDisp = Disposables.disposed()

    /**
     * Disposes the single subscriptions and clears the composite before the base class is cleared,
     * so no callback posts after the model is gone.
     */
    override fun onCleared() {
        expertListDisp.dispose()
        searchDisposable.dispose()
        positionsDisp.dispose()
        disposables.clear()
        super.onCleared()
    }


    //**********************SUGGESTIONS**************************************************************
    fun loadSuggestions(query: String) = mView?.let { view ->
        if (query.length < 3) view.onSuggestionsFailedToLoad(query, null)
        else {
            // Cancels any search still running, so only the newest query reports to the view.
            searchDisposable.dispose()
            expListingsUseCase.search(query)
                .map {
                    // Wraps the hits as Suggestions that carry the query and the hit count.
                    return@map Suggestions().apply {
                        entryCount = it.size
                        searchText = query
                        setSearchTextEntry(it.contentForList)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.onSuggestionsLoaded(query, it) },
                    { e -> view.onSuggestionsFailedToLoad(query, e as? Exception ?: Exception(e)) }
                )?.let { searchDisposable = it }
        }
    }

    //**********************ExpertList***************************************************************
    protected fun subscribeToGetExpertList(categories: Array<FilterCategory>) {
        // Cancels the previous load and clears any filtering still pending from it, so a stale
        // list cannot overwrite a newer one.
        expertListDisp.dispose()
        disposables.clear()

        // Sorting runs on the io thread before the result reaches onExpertsLoaded.
        expListingsUseCase.get(categories, true)
            .map { expList ->
                return@map expList.sortByAvailabilities()
            }
            .map { response ->
                currentExperts = response
                return@map response
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onExpertsLoaded(response) },
                { e -> e.toCrashlyticsAndLogout() })
            ?.let { expertListDisp = it }
    }

    private fun onExpertsLoaded(response: List<ContentItemForList>) {
        when (currentModeP) {
            // Filtered modes move filterExpertDetails onto the computation scheduler. Its
            // subscription goes into disposables so the next subscribeToGetExpertList can cancel
            // it.
            ListMode.LIST_CALL, ListMode.LIST_CHAT, ListMode.LIST_GRATIS -> Single.just(response)
                .map { response ->
                    return@map filterExpertDetails(response)
                }
                .map { response ->
                    currentExperts = response
                    return@map response
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { filteredResponse ->
                        expertListLiveData.postValue(Success(filteredResponse))
                    },
                    { e -> expertListLiveData.postValue(ErrorState(e)) })
                .let {
                    disposables.add(it)
                }
            else -> expertListLiveData.postValue(Success(response))
        }
    }

    // Keeps experts offering the product of the current mode; in free-call mode also those with a promotion.
    private fun filterExpertDetails(experts: List<ContentItemForList>?): List<ContentItemForList> {
        // LIST_CALL falls to this else branch and matches call products.
        val productType = when (currentModeP) {
            ListMode.LIST_GRATIS -> ProductType.FREE_CALL.productType
            ListMode.LIST_CHAT -> ProductType.CHAT.productType
            else -> ProductType.CALL.productType
        }
        val filteredList = mutableListOf<ContentItemForList>()

        // A null list gives an empty result. For example, in LIST_CHAT an expert whose products
        // are call and chat is kept. In LIST_GRATIS an expert with only a call product is kept
        // only if hasPromotion is true.
        experts?.forEach { expert ->
            val product = expert.products.firstOrNull {
                // The product type is compared case-insensitively, and null product entries never
                // match.
                it?.type.equals(productType, true)
            }
            // Any matching product keeps the expert in all three filtered modes, which are the
            // only modes that call this method.
            product?.let {
                when (currentModeP) {
                    ListMode.LIST_CALL, ListMode.LIST_CHAT, ListMode.LIST_GRATIS -> {
                        filteredList.add(expert)
                    }
                    else -> {}
                }
            } ?: run {
                // With no matching product, a promotion still qualifies the expert, but only in
                // free-call mode.
                if (currentModeP == ListMode.LIST_GRATIS && expert.hasPromotion()) {
                    filteredList.add(expert)
                }
            }
        }
        return filteredList
    }

    //**********************PromoBanners ************************************************************
    // imgRes values are drawable resource ids
    fun createPromotionBanners(): List<PromoBanerModel> {
        // This flag switches every banner to its welcome_*_viv_* strings and, for three of the
        // five banners, to a different image.
        val viv = DebugMenu.isViversum()
        // The five banners are always added in the same order, with texts taken from the
        // welcome_title_N and welcome_text_N pairs for N from 1 to 5.
        return ArrayList<PromoBanerModel>().apply {
            add(
                PromoBanerModel(
                    title = Localization.getString(if (viv) R.string.welcome_title_viv_1 else R.string.welcome_title_1),
                    description = Localization.getString(if (viv) R.string.welcome_text_viv_1 else R.string.welcome_text_1),
                    image = if (viv) R.drawable.promo_banner_3 else R.drawable.promo_banner_1
                )
            )
            add(
                PromoBanerModel(
                    title = Localization.getString(if (viv) R.string.welcome_title_viv_2 else R.string.welcome_title_2),
                    description = Localization.getString(if (viv) R.string.welcome_text_viv_2 else R.string.welcome_text_2),
                    image = if (viv) R.drawable.promo_banner_1 else R.drawable.promo_banner_4
                )
            )

            // The third and fourth banners use the same image whatever the flag is.
            add(
                PromoBanerModel(
                    title = Localization.getString(if (viv) R.string.welcome_title_viv_3 else R.string.welcome_title_3),
                    description = Localization.getString(if (viv) R.string.welcome_text_viv_3 else R.string.welcome_text_3),
                    image = R.drawable.promo_banner_5
                )
            )


            add(
                PromoBanerModel(
                    title = Localization.getString(if (viv) R.string.welcome_title_viv_4 else R.string.welcome_title_4),
                    description = Localization.getString(if (viv) R.string.welcome_text_viv_4 else R.string.welcome_text_4),
                    image = R.drawable.promo_banner_2
                )
            )

            add(
                PromoBanerModel(
                    title = Localization.getString(if (viv) R.string.welcome_title_viv_5 else R.string.welcome_title_5),
                    description = Localization.getString(if (viv) R.string.welcome_text_viv_5 else R.string.welcome_text_5),
                    image = if (viv) R.drawable.promo_banner_4 else R.drawable.promo_banner_3
                )
            )
        }
    }

    //**********************updateFavorite**********************************************************
    open fun updateFavorite(listingNo: String?, type: UpdateType?) = listingNo?.let {
        // A null listingNo or a user who is not logged in returns without posting anything.
        if (localUser.isLoggedIn()) {
            // Loading is posted before the type is checked.
            expertFavoriteActionLiveData.postValue(Loading())
            when (type) {
                UpdateType.addExpertNo -> {
                    favoritesActionUseCase.add(listingNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            expertFavoriteActionLiveData.postValue(Success(response))
                        }, { e ->
                            expertFavoriteActionLiveData.postValue(ErrorState(e))
                        })
                        .also {
                            // These subscriptions go into compositeDisposable rather than
                            // disposables. subscribeToGetExpertList clears only disposables, so
                            // reloading the list does not cancel a favorite request in progress.
                            compositeDisposable.add(it)
                        }
                }
                // Deletion reports through the same LiveData as adding, so observers cannot tell
                // the two results apart.
                UpdateType.removeExpertNo -> {
                    favoritesActionUseCase.delete(listingNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            expertFavoriteActionLiveData.postValue(Success(response))
                        }, { e ->
                            expertFavoriteActionLiveData.postValue(ErrorState(e))
                        })
                        .also {
                            compositeDisposable.add(it)
                        }
                }
                else -> {}
            }
        }
    }
}
