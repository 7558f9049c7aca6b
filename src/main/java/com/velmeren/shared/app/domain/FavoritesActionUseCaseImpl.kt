/*
 * Loads the user's favourite experts from one of two backends and turns both results into
 * ExpertListings that pass through one shared tail. The request-model fetch reads GraphQL
 * favourites and maps them with Gson. The no-argument fetch reads REST favourites and wraps the
 * mapped list. Both then feed commonFetchFavoritesStuff, which writes the local user's favourites
 * cache and reads its cached expert content items to attach expert numbers. Add and delete emit
 * the Boolean that the GraphQL mutation reports.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.expert.mapGqlToContentItemForList
import com.velmeren.shared.app.model.expert.mapRestApiToContentItemForList
import com.velmeren.shared.app.model.expert.putExpertNumberToContentItemList
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertListRequestModel
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo
import com.velmeren.shared.app.networking.IVelmerenApiRepo
import com.google.gson.Gson
import io.reactivex.Observable

class FavoritesActionUseCaseImpl(
    private val expertListRepo: ExpertListRepo,
    private val velmerenApiRepo: IVelmerenApiRepo,
    private val gson: Gson,
    override val localUser: ILocalUser
) : BaseUseCase(), FavoritesActionUseCase {

    /**
     * Shared tail of both fetch paths: marks the entries as favourites, caches the list content on
     * the local user, maps face positions, then attaches expert numbers from the cached content
     * items. A null content list leaves the cache unchanged.
     */
    private fun commonFetchFavoritesStuff(expertListings: ExpertListings): Observable<ExpertListings> {
        return Observable.just(expertListings)
            .map { expListings -> expListings }
            // every entry of the favourites is a favourite: its heart in a list removes it
            .map { expListings -> expListings.apply { contentForList?.forEach { it?.isFavorite = true } } }
            .map { expListings ->
                expListings.contentForList?.let { localUser.setCachedFavoritsNew(it) }
                expListings
            }
            .flatMap { expListings -> mapFacePositions(expListings) }
            .flatMap { expListings ->
                Observable.just(
                    expListings.putExpertNumberToContentItemList(
                        localUser.cachedExpertContentItems
                    )
                )
            }
    }

    override fun get(expertListRequestModel: ExpertListRequestModel): Observable<ExpertListings> {
        return expertListRepo.fetchFavourites(expertListRequestModel)
            .map { response -> response.data!! }
            .map { favorites -> favorites.favoritesListings?.let { gqlExpList -> gqlExpList.mapGqlToContentItemForList(gson) } }
            .flatMap { expListings -> commonFetchFavoritesStuff(expListings!!) }
    }

    override fun get(): Observable<ExpertListings> {
        return velmerenApiRepo.getFavoritesObservableRX2()
            .flatMap { favorites -> Observable.just(favorites.favoritesResponse?.favorites?.listing ?: emptyList()) }
            .flatMap { experts ->
                Observable.just(
                    ExpertListings(
                        contentForList = experts.mapRestApiToContentItemForList()
                    )
                )
            }
            .flatMap { expListings -> commonFetchFavoritesStuff(expListings) }
    }

    override fun add(listingNo: String): Observable<Boolean> {
        // Emits the mutation's addToFavorites flag; missing data errors the stream.
        return expertListRepo.addToFavorites(listingNo)
            .map { response -> response.data!! }
            .map { data -> data.addToFavorites }
    }

    override fun delete(listingNo: String): Observable<Boolean> {
        return expertListRepo.deleteFromFavorites(listingNo)
            .map { response -> response.data!! }
            .map { data -> data.deleteFromFavorites }
    }
}
