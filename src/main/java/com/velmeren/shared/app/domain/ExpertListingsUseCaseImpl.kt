/*
 * Loads expert listings from two sources and turns them into ContentItemForList results: a GraphQL
 * repository (request-based listing and search) and a REST API (by filter categories or by
 * gender). Every path maps the raw response, adds face positions, then sets each item's favorite
 * flag by zipping with the favorites use case when the user is logged in. The request and category
 * paths can store results in the local user's cache. Search reads that cache back to swap
 * suggestion items for fuller cached entries. GraphQL responses that carry errors end the stream
 * with an error.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.Expert
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertListRequestModel
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import com.velmeren.shared.app.model.expert.mapGqlToContentItemForList
import com.velmeren.shared.app.model.expert.mapGqlToContentItemForSuggestions
import com.velmeren.shared.app.model.expert.mapRestApiToContentItemForList
import com.velmeren.shared.app.model.expert.putFacePositionsToExpertListOldModel
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo
import com.velmeren.shared.app.networking.IVelmerenApiRepo
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class ExpertListingsUseCaseImpl constructor(
        private val expertListRepo: ExpertListRepo,
        private val velmerenApiRepo: IVelmerenApiRepo,
        private val favoritesActionUseCase: FavoritesActionUseCase,
        override val localUser: ILocalUser,
        private val gson: Gson)
    : BaseUseCase(), ExpertListingsUseCase {

    /**
     * Favorites are applied before caching, so cached items keep their isFavorite value.
     */
    override fun get(request: ExpertListRequestModel, cash: Boolean)
            : Observable<ExpertListings> =
            expertListRepo.expertListings(request)
                    .map { response ->
                        if (!response.errors.isNullOrEmpty())
                            // Any non-empty errors list turns the emission into onError with the
                            // errors' text, so no partial data reaches the mapping steps.
                            throw Throwable(response.errors().toString())
                        response.data
                    }
                    .map { data -> data.mapGqlToContentItemForList(gson) }
                    .flatMap { expListings -> mapFacePositions(expListings) }
                    .flatMap { it -> favoriteFiller(it) }
                    .map { expListings ->
                        if (cash) {
                            // Caching happens only when the flag is set and the content list is
                            // non-null; null content is silently not cached.
                            expListings.contentForList?.let {
                                localUser.setCachedExpertContentItems(it)
                            }
                        }
                        expListings
                    }

    override fun search(query: String): Observable<ExpertListings> =
            expertListRepo.search(query)
                    .map { response ->
                        if (!response.errors.isNullOrEmpty())
                            throw Throwable(response.errors().toString())
                        response.data
                    }
                    .map { data ->
                        val list = ArrayList<ContentItemForList>()

                        // Null suggestions are dropped, so the count built below equals the number
                        // of non-null suggestions.
                        data.expertListingsSuggestions?.forEach { suggestion ->
                            suggestion?.let {
                                list.add(it.mapGqlToContentItemForSuggestions(gson))
                            }
                        }
                        ExpertListings(list.size, true, list)
                    }
                    .map { expListings ->
                        val list = expListings.contentForList?.map { expert ->
                            expert?.let { expItem ->
                                expItem.listingNo?.let { listingNo ->
                                    localUser.getCachedExpertContentItem(listingNo)
                                        ?: expert
                                } ?: expItem
                            }
                        } ?: listOf()

                        // The map above replaces each item that has a listingNo with the cached
                        // item of that number when one exists. Items with no listingNo or no cache
                        // hit stay as they are, and null items stay null.
                        ExpertListings(list.size, true, list)
                    }
                    .flatMap { expListings -> mapFacePositions(expListings) }
                    .flatMap { it -> favoriteFiller(it) }

    /**
     * Login is read from the LocalUser singleton rather than the injected localUser. Items are
     * changed in place, and the zip returns the same listings object it received.
     */
    private fun favoriteFiller(expListings: ExpertListings): Observable<ExpertListings> =
            if (LocalUser.getInstance().isLoggedIn()) {
                favoritesActionUseCase.get().zipWith(
                        Observable.just(expListings),
                        BiFunction { favorites,
                                     listings: ExpertListings ->

                            listings.contentForList?.forEach { expert ->
                                expert?.let {
                                    // For example, an item with listingNo 42 is marked favorite if
                                    // any favorite has listingNo 42. A null favorites list marks
                                    // every item false.
                                    it.isFavorite = favorites.contentForList?.any { exp ->
                                        exp?.listingNo == expert.listingNo
                                    } ?: false
                                }
                            }
                            expListings
                        }
                ) ?: Observable.just(expListings)
            } else {
                Observable.just(expListings)
            }

    /**
     * REST path. The whole chain, including the favorites lookup, is subscribed on the io
     * scheduler.
     */
    override fun get(categories: Array<FilterCategory>, cash: Boolean): Observable<List<ContentItemForList>> {
        return velmerenApiRepo.getExpertsRx2(*categories)
                .flatMap { expertList -> commonExpertListings(expertList.experts) }
                .map { list ->
                    if (cash) {
                        // Caches the final list, including favorite flags, only when cash is true.
                        localUser?.setCachedExpertContentItems(list)
                    }

                    list
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Shared by both REST paths: it adds face positions, converts the models, and then applies
     * favorites.
     */
    private fun commonExpertListings(listIn: List<Expert>)
            : Observable<List<ContentItemForList>> {
        return Observable.just(listIn)
                .flatMap { expList ->
                    expList.putFacePositionsToExpertListOldModel(localUser?.facePositions)
                    // The return value of putFacePositionsToExpertListOldModel is ignored, so only
                    // its effect on expList matters here.
                    Observable.just(expList)
                }
                .flatMap { expList -> Observable.just(expList) }
                .flatMap { expList ->
                    Observable.just(expList.mapRestApiToContentItemForList())
                }
                .flatMap { list ->
                    (if (localUser!!.isLoggedIn) {
                        // Favorites are fetched on io and matched to items by listingNo. A null
                        // favorites list sets every isFavorite to false.
                        favoritesActionUseCase.get()
                                .zipWith(Observable.just(list),
                                        BiFunction { favorites, list_: List<ContentItemForList> ->
                                            list_.forEach {
                                                it.isFavorite = favorites.contentForList?.any { favExp ->
                                                    favExp?.listingNo == it.listingNo
                                                } ?: false
                                            }

                                            list_
                                        })
                                .subscribeOn(Schedulers.io())

                    } else {
                        Observable.just(list)
                    }) ?: Observable.just(list)
                }
    }

    override fun get(gender: String?, filterCategory: FilterCategory?)
            : Observable<ExpertListings> {
        // `!!` throws at call time if the repo returns null. Only the first category response is
        // used, and an empty or missing one gives an empty listing.
        return velmerenApiRepo.getExpertsWithGenderRx2(gender, filterCategory)!!
                .flatMap { expertList ->
                    commonExpertListings(expertList.categoryResponse.firstOrNull()?.listings?.experts ?: listOf())
                }
                .flatMap { it -> Observable.just(ExpertListings(it.size, true, it)) }
    }
}
