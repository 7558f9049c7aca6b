/*
 * Declares the NMDS query for the subscription status between a subscriber and a provider for one
 * event type. The event type is given as a string, the kind of value NmdsEventType holds. As with
 * the mutations, the caller supplies the ApolloClient and the mandator number.
 */
package com.velmeren.shared.app.network.gql.nmds

import com.velmeren.shared.app.GetSubscriptionStatusWithTokensQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response

import common.android.utils.events.RxBus

import io.reactivex.Observable

/**
 * Queries of the notification service (NMDS).
 */
interface NmdsRepoQueriesRepo {

    var mEventBus: RxBus?

    fun nmdsGetSubscriptionStatusWithTokens(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        subscriberNo: Long,
        providerNo: Long,
        eventType: String,
    ): Observable<Response<GetSubscriptionStatusWithTokensQuery.Data>>
}
