/*
 * Declares the GraphQL operations behind the expert listings: suggestions for a search text, a
 * listing built from an ExpertListRequestModel, one listing's details, the favourites listing, and
 * adding or removing a favourite. Each operation returns an Observable of the raw Apollo Response,
 * so callers see its data and its errors together. Only search declares its data type as nullable.
 */
package com.velmeren.shared.app.network.gql.expertList

import com.velmeren.shared.app.AddToFavoritesMutation
import com.velmeren.shared.app.DeleteFromFavoritesMutation
import com.velmeren.shared.app.ExpertListingQuery
import com.velmeren.shared.app.ExpertListingsQuery
import com.velmeren.shared.app.ExpertListingsSuggestionsQuery
import com.velmeren.shared.app.FavoritesListingsQuery
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertListRequestModel
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.apollographql.apollo.api.Response

import common.android.utils.events.RxBus

import io.reactivex.Observable

/**
 * The expert listings of the GraphQL service: search, list, details, favourites.
 */
interface ExpertListRepo {

    val errorRes: GeneralErrorsResolution

    val apolloWrapper: ICustomApolloClient

    var mEventBus: RxBus?

    fun search(searchText: String): Observable<Response<ExpertListingsSuggestionsQuery.Data?>>

    fun expertListings(requestModel: ExpertListRequestModel): Observable<Response<ExpertListingsQuery.Data>>

    fun expertDetails(listingNo: String): Observable<Response<ExpertListingQuery.Data>>

    fun fetchFavourites(requestModel: ExpertListRequestModel): Observable<Response<FavoritesListingsQuery.Data>>

    /**
     * Listing numbers are passed as strings here, unlike the numeric expert numbers that the NMDS
     * and time slot repositories take.
     */
    fun addToFavorites(listingNo: String): Observable<Response<AddToFavoritesMutation.Data>>

    fun deleteFromFavorites(listingNo: String): Observable<Response<DeleteFromFavoritesMutation.Data>>
}
