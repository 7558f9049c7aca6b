/*
 * Fetches the subscription status with tokens for one mandator, subscriber, provider and event
 * type through an ApolloClient supplied by the caller. The query runs as an Rx Observable that
 * works on an IO thread and delivers on the main thread. Any GraphQL errors in the response go to
 * handleResponseForErrors from BaseGqlRepo before the Response reaches the subscriber.
 */
package com.velmeren.shared.app.network.gql.nmds

import com.velmeren.shared.app.GetSubscriptionStatusWithTokensQuery
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.BaseGqlRepo
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import common.android.utils.events.RxBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NmdsRepoQueriesRepoImpl(
    errorRes: GeneralErrorsResolution,
    override var mEventBus: RxBus?,
) : BaseGqlRepo(errorRes), NmdsRepoQueriesRepo {

    companion object {
        private const val TAG = "NmdsRepoQueriesRepoImpl"
    }

    override fun nmdsGetSubscriptionStatusWithTokens(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        subscriberNo: Long,
        providerNo: Long,
        eventType: String,
    ): Observable<Response<GetSubscriptionStatusWithTokensQuery.Data>> {
        // Each named argument fills the query variable of the same name, and nothing is sent until
        // the Observable is subscribed.
        val apolloObservable: Observable<Response<GetSubscriptionStatusWithTokensQuery.Data>> =
            Rx2Apollo.from(apolloClient.query(GetSubscriptionStatusWithTokensQuery(
                mandatorNo = mandatorNo,
                subscriberNo = subscriberNo,
                providerNo = providerNo,
                eventType = eventType
            )))
        return apolloObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This runs on the main thread because it follows observeOn. The Response is
                // emitted whether or not it carries errors.
                it?.errors?.let { errorList -> handleResponseForErrors(errorList) }
            }
            .doOnError {
                // errors are passed on downstream unchanged
            }
    }
}
