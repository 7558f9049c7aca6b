/*
 * Declares the callback request mutations of the time slots service. Each mutation is scoped by
 * mandator number and returns an Observable of the Apollo Response. Creating takes only a
 * CreateCallbackCommand, with no queue number. Editing and deleting both name the existing entry
 * by a Long connectionQueueNo.
 */
package com.velmeren.shared.app.network.gql.timeslots

import com.velmeren.shared.app.CreateCallbackRequestMutation
import com.velmeren.shared.app.DeleteCallbackRequestMutation
import com.velmeren.shared.app.EditCallbackRequestMutation
import com.velmeren.shared.app.type.CreateCallbackCommand
import com.velmeren.shared.app.type.EditCallbackCommand
import com.apollographql.apollo.api.Response

import common.android.utils.events.RxBus

import io.reactivex.Observable

/**
 * Mutations of the callback (time slots) service: request, change and delete a callback.
 */
interface TimeslotsProviderMutationsRepo {

    var mEventBus: RxBus?

    fun createCallbackRequest(mandatorNo: Int, command: CreateCallbackCommand): Observable<Response<CreateCallbackRequestMutation.Data>>

    fun editCallbackRequest(mandatorNo: Int, connectionQueueNo: Long, command: EditCallbackCommand): Observable<Response<EditCallbackRequestMutation.Data>>

    /**
     * Deleting takes no command, only the mandator number and the queue number.
     */
    fun deleteCallbackRequest(mandatorNo: Int, connectionQueueNo: Long): Observable<Response<DeleteCallbackRequestMutation.Data>>
}
