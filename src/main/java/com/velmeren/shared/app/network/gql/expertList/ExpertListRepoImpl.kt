/*
 * Serves expert listings over GraphQL: search suggestions, a filtered listing page, one listing's
 * details, the favourites page, and adding or removing a favourite. Every method builds its Apollo
 * query or mutation, takes a client from apolloWrapper and wraps the call with Rx2Apollo. Each
 * response's GraphQL errors are passed to handleResponseForErrors. All methods subscribe on the IO
 * scheduler; search alone also observes on the main thread. When the wrapper returns no client,
 * each method throws NullPointerException at call time instead of returning a stream.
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
import com.velmeren.shared.app.network.gql.BaseGqlRepo
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import common.android.utils.events.RxBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExpertListRepoImpl(
    override val errorRes: GeneralErrorsResolution,
    override val apolloWrapper: ICustomApolloClient,
    override var mEventBus: RxBus?
) : BaseGqlRepo(errorRes), ExpertListRepo {

    companion object {
        private val TAG = "ExpertListRepoImpl"
    }

    /**
     * Because observeOn comes before doOnNext, error handling for suggestions runs on the Android
     * main thread, unlike in the other methods.
     */
    override fun search(searchText: String): Observable<Response<ExpertListingsSuggestionsQuery.Data?>> {
        val apolloQuery = ExpertListingsSuggestionsQuery(
            searchText
        )
        // A null client or null call collapses the let chain to null, which the trailing !! turns
        // into NullPointerException.
        return apolloWrapper.apolloClient()?.query(apolloQuery)?.let { apolloCall ->
            Rx2Apollo.from(apolloCall)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    it?.errors?.let {
                        handleResponseForErrors(it)
                    }
                }
        }!!
    }

    override fun expertListings(requestModel: ExpertListRequestModel): Observable<Response<ExpertListingsQuery.Data>> {
        // A null value becomes an absent optional argument.
        val apolloQuery = ExpertListingsQuery(
            Input.fromNullable(requestModel.size),
            Input.fromNullable(requestModel.excludeListingNos),
            Input.fromNullable(requestModel.filter),
            Input.fromNullable(requestModel.orderBy)
        )

        // Both checks are needed because the query is only reached through a safe call on a
        // possibly null client; either null leads the !! below to throw.
        val apolloClient = apolloWrapper.apolloClient()
        val apolloCall = apolloClient?.query(apolloQuery)
        return (if (apolloClient != null && apolloCall != null) {
            Rx2Apollo.from(apolloCall)
                .doOnNext {
                    it?.errors?.let {
                        handleResponseForErrors(it)
                    }
                }
                .subscribeOn(Schedulers.io())
        } else {
            null
        })!!
    }


    /**
     * listingNo is passed unchanged as the query's only argument and selects the single listing
     * whose details are fetched.
     */
    override fun expertDetails(listingNo: String): Observable<Response<ExpertListingQuery.Data>> {
        val apolloQuery = ExpertListingQuery(listingNo)

        val apolloClient = apolloWrapper.apolloClient()
        val apolloCall = apolloClient?.query(apolloQuery)


        return (if (apolloClient != null && apolloCall != null) {
            Rx2Apollo.from(apolloCall)
                .doOnNext {
                    it?.errors?.let {
                        handleResponseForErrors(it)
                    }
                }
                .subscribeOn(Schedulers.io())
        } else {
            null
        })!!
    }

    /**
     * Only size and excludeListingNos from the request model are sent; any filter or orderBy it
     * carries is ignored for favourites.
     */
    override fun fetchFavourites(requestModel: ExpertListRequestModel): Observable<Response<FavoritesListingsQuery.Data>> {
        val apolloQuery = FavoritesListingsQuery(
            Input.fromNullable(requestModel.size),
            Input.fromNullable(requestModel.excludeListingNos)
        )

        var apolloClient = apolloWrapper.apolloClient()
        var apolloCall = apolloClient?.query(apolloQuery)

        return (if (apolloClient != null && apolloCall != null) {
            Rx2Apollo.from(apolloCall)
                .doOnNext {
                    it?.errors?.let {
                        handleResponseForErrors(it)
                    }
                }
                .subscribeOn(Schedulers.io())
        } else {
            null
        })!!

    }

    /**
     * The mutation's listingNumber is set by name from listingNo; null checks and error handling
     * match the other methods.
     */
    override fun addToFavorites(listingNo: String): Observable<Response<AddToFavoritesMutation.Data>> {
        val mutation = AddToFavoritesMutation(
            listingNumber = listingNo
        )

        val apolloClient = apolloWrapper.apolloClient()
        val apolloCall = apolloClient?.mutate(mutation)


        return (if (apolloClient != null && apolloCall != null) {
            Rx2Apollo.from(apolloCall)
                .doOnNext {
                    it?.errors?.let {
                        handleResponseForErrors(it)
                    }
                }
                .subscribeOn(Schedulers.io())
        } else {
            null
        })!!

    }

    /**
     * Mirrors addToFavorites with the delete mutation, so the same listingNo identifies the
     * favourite to remove.
     */
    override fun deleteFromFavorites(listingNo: String): Observable<Response<DeleteFromFavoritesMutation.Data>> {
        val mutation = DeleteFromFavoritesMutation(
            listingNumber = listingNo
        )

        val apolloClient = apolloWrapper.apolloClient()
        val apolloCall = apolloClient?.mutate(mutation)


        return (if (apolloClient != null && apolloCall != null) {
            Rx2Apollo.from(apolloCall)
                .doOnNext {
                    it?.errors?.let {
                        handleResponseForErrors(it)
                    }
                }
                .subscribeOn(Schedulers.io())
        } else {
            null
        })!!
    }

}
