/*
 * Declares the four NMDS mutations, which register and unregister a device and subscribe and
 * unsubscribe. All four have the same shape: the caller passes an ApolloClient, the mandator
 * number and a NotificationRequest, and gets back an Observable of the Apollo Response.
 * prepareNotificationRequest builds that request for one expert. The client is a parameter rather
 * than a held ICustomApolloClient, so a caller must obtain a non-null client first.
 */
package com.velmeren.shared.app.network.gql.nmds

import com.velmeren.shared.app.NmdsRegisterMutation
import com.velmeren.shared.app.NmdsSubscribeMutation
import com.velmeren.shared.app.NmdsUnregisterMutation
import com.velmeren.shared.app.NmdsUnsubscribeMutation
import com.velmeren.shared.app.type.NotificationRequest
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response

import common.android.utils.events.RxBus

import io.reactivex.Observable

/**
 * Mutations of the notification service (NMDS): register this device, follow an expert.
 */
interface NmdsRepoMutationsRepo {

    var mEventBus: RxBus?

    fun nmdsRegister(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsRegisterMutation.Data>>

    /**
     * Takes the same arguments as nmdsRegister; only the mutation sent differs.
     */
    fun nmdsUnregister(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsUnregisterMutation.Data>>

    fun nmdsSubscribe(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsSubscribeMutation.Data>>

    fun nmdsUnsubscribe(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsUnsubscribeMutation.Data>>

    /**
     * The request that makes the signed-in member follow the given expert on this device.
     */
    fun prepareNotificationRequest(expertNo: Int): NotificationRequest
}
