/*
 * Sends the call-advisor mutation for one phone call command as an Observable that subscribes on
 * the IO scheduler. Each response carrying GraphQL errors is passed to handleResponseForErrors
 * before subscribers receive it.
 */
package com.velmeren.shared.app.network.gql.call

import com.velmeren.shared.app.CallAdvisorMutation
import com.velmeren.shared.app.model.call.AdvisorPhoneCallCommand
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.BaseGqlRepo
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import common.android.utils.events.RxBus

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CallAdvisorRepoImpl(
    override val errorRes: GeneralErrorsResolution,
    override val apolloWrapper: ICustomApolloClient,
    override var mEventBus: RxBus?
) : BaseGqlRepo(errorRes), CallAdvisorRepo {

    override fun callAdviser(request: AdvisorPhoneCallCommand): Observable<Response<CallAdvisorMutation.Data>> {
        val mutation = CallAdvisorMutation(
            request.listingNumber,
            request.productTypeParentGroup,
            request.phoneNumber,
            Input.fromNullable(request.connectionPackageNo)
        )

        val apolloClient = apolloWrapper.apolloClient()

        val apolloCall = apolloClient?.mutate(mutation)

        // If apolloWrapper returns no client, the else branch yields null and the trailing !!
        // throws NullPointerException to the caller at once, not through the stream.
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
