/*
 * Declares the GraphQL call that phones an advisor, along with the pieces an implementation works
 * with: an error resolution, the holder of the Apollo client and a nullable event bus. callAdviser
 * turns an AdvisorPhoneCallCommand into an Observable of the raw CallAdvisorMutation response.
 */
package com.velmeren.shared.app.network.gql.call

import com.velmeren.shared.app.CallAdvisorMutation
import com.velmeren.shared.app.model.call.AdvisorPhoneCallCommand
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.apollographql.apollo.api.Response

import common.android.utils.events.RxBus

import io.reactivex.Observable

/**
 * Phone calls to an advisor through the GraphQL call service.
 */
interface CallAdvisorRepo {

    val errorRes: GeneralErrorsResolution

    val apolloWrapper: ICustomApolloClient

    var mEventBus: RxBus?

    fun callAdviser(request: AdvisorPhoneCallCommand): Observable<Response<CallAdvisorMutation.Data>>
}
