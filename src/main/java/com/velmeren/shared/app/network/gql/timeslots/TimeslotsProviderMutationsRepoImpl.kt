/*
 * Sends three GraphQL mutations that create, edit and delete a callback request, and returns each
 * as an RxJava 2 Observable of the Apollo response. Each method builds the mutation from its
 * arguments and gets the Apollo client from CustomApolloClient. It turns the call into an
 * Observable with Rx2Apollo and sends any GraphQL errors in an emitted response to
 * handleResponseForErrors from BaseGqlRepo. The response itself still goes on to the subscriber.
 */
package com.velmeren.shared.app.network.gql.timeslots

import com.velmeren.shared.app.CreateCallbackRequestMutation
import com.velmeren.shared.app.DeleteCallbackRequestMutation
import com.velmeren.shared.app.EditCallbackRequestMutation
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.BaseGqlRepo
import com.velmeren.shared.app.network.gql.CustomApolloClient
import com.velmeren.shared.app.type.CreateCallbackCommand
import com.velmeren.shared.app.type.EditCallbackCommand
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import common.android.utils.events.RxBus

import io.reactivex.Observable

class TimeslotsProviderMutationsRepoImpl constructor(
        errorRes: GeneralErrorsResolution,
        private val apolloClient: CustomApolloClient,
        override var mEventBus: RxBus?
) : BaseGqlRepo(errorRes), TimeslotsProviderMutationsRepo {

    override fun createCallbackRequest(mandatorNo: Int, command: CreateCallbackCommand)
            : Observable<Response<CreateCallbackRequestMutation.Data>> {

        val mutation = CreateCallbackRequestMutation(mandatorNo, command)
        // The !! throws a NullPointerException inside createCallbackRequest itself if
        // apolloClient() yields null, so no Observable is returned. The doOnError block has an
        // empty body, so stream errors reach the subscriber unchanged.
        return Rx2Apollo.from(apolloClient.apolloClient()?.mutate(mutation)!!)
                .doOnNext { response -> response?.errors?.let { handleResponseForErrors(it) } }
                .doOnError { }
    }

    override fun editCallbackRequest(mandatorNo: Int, connectionQueueNo: Long, command: EditCallbackCommand)
            : Observable<Response<EditCallbackRequestMutation.Data>> {

        // connectionQueueNo picks which existing callback request the edit applies to; mandatorNo
        // is passed through just as in createCallbackRequest.
        val mutation = EditCallbackRequestMutation(mandatorNo, connectionQueueNo, command)
        return Rx2Apollo.from(apolloClient.apolloClient()?.mutate(mutation)!!)
                .doOnNext { response -> response?.errors?.let { handleResponseForErrors(it) } }
                .doOnError { }
    }

    override fun deleteCallbackRequest(mandatorNo: Int, connectionQueueNo: Long)
            : Observable<Response<DeleteCallbackRequestMutation.Data>> {

        val mutation = DeleteCallbackRequestMutation(mandatorNo, connectionQueueNo)
        // This is the same null handling and error routing as in createCallbackRequest, and only
        // the delete mutation differs.
        return Rx2Apollo.from(apolloClient.apolloClient()?.mutate(mutation)!!)
                .doOnNext { response -> response?.errors?.let { handleResponseForErrors(it) } }
                .doOnError { }
    }

    companion object {
        private val TAG = TimeslotsProviderMutationsRepoImpl::class.java.simpleName
    }
}
