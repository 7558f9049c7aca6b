package com.velmeren.shared.app.domain

import com.velmeren.shared.app.NmdsSubscribeMutation
import com.velmeren.shared.app.NmdsUnsubscribeMutation
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.apollographql.apollo.api.Response

import io.reactivex.Observable

/**
 * Notifications when an expert comes online.
 */
interface NmdsUseCase {

    /**
     * Emits the expert with hasNotification set from the member's subscription.
     */
    fun getSubscriptions(expert: ContentItemForDetails): Observable<ContentItemForDetails>

    fun nmdsSubscribe(expert: ContentItemForDetails): Observable<Response<NmdsSubscribeMutation.Data>>

    fun nmdsUnsubscribe(expert: ContentItemForDetails): Observable<Response<NmdsUnsubscribeMutation.Data>>
}
