/*
 * Runs the connection-queue GraphQL query for a mandator and expert, and exposes it as an RxJava 2
 * Observable of the Apollo response. If the Apollo client is null, the method throws a plain
 * Exception whose message names the method, and it does this when called rather than on subscribe.
 */
package com.velmeren.shared.app.network.gql.timeslots

import com.velmeren.shared.app.ConnectionQueueQuery
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.BaseGqlRepo
import com.velmeren.shared.app.network.gql.CustomApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import common.android.utils.events.RxBus

import io.reactivex.Observable

internal class TimeslotsProviderQueriesRepoImpl constructor(
        errorRes: GeneralErrorsResolution,
        private val apolloClient: CustomApolloClient,
        override var mEventBus: RxBus?
) : BaseGqlRepo(errorRes), TimeslotsProviderQueriesRepo {

    override fun timslotsConnectionQueue(mandatorNo: Int, expertNo: Long): Observable<Response<ConnectionQueueQuery.Data>> {
        val query = ConnectionQueueQuery(mandatorNo, expertNo)
        val apolloCall = apolloClient.apolloClient()?.query(query)
                ?: throw Exception("ApolloTimeslotsProviderQueries.timslotsConnectionQueue(): apolloCall is NULL")
        // GraphQL errors in each response go to handleResponseForErrors from BaseGqlRepo, while
        // the response still flows on to the subscriber.
        return Rx2Apollo.from(apolloCall).doOnNext { response ->
            response?.errors?.let { handleResponseForErrors(it) }
        }.doOnError { }
    }

    companion object {
        private val TAG = TimeslotsProviderQueriesRepoImpl::class.java.simpleName
    }
}
