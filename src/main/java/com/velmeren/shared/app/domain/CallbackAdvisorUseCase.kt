/*
 * Declares the callback operations as RxJava Singles. A caller can fetch an expert's time slots,
 * then create, edit or delete a request. Edit and delete name an existing request by its
 * connection queue number, and every call except the full list takes the mandator number.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.call.ConnectionQueueResponse
import com.velmeren.shared.app.model.call.CreateCallbackResponse
import com.velmeren.shared.app.model.call.DeleteCallbackResponse
import com.velmeren.shared.app.model.expert.ExpertCallback
import com.velmeren.shared.app.type.CreateCallbackCommand
import com.velmeren.shared.app.type.EditCallbackCommand

import io.reactivex.Single

/**
 * Callback requests to experts, with their time slots.
 */
interface CallbackAdvisorUseCase {

    fun fetchTimeSlotsByExpert(mandatorNo: Int, expertNo: Long): Single<ConnectionQueueResponse>

    fun createCallbackRequest(mandatorNo: Int, command: CreateCallbackCommand): Single<CreateCallbackResponse>

    /**
     * Answers with a CreateCallbackResponse, so the changed request arrives in the
     * createCallbackRequest field just as a new one does.
     */
    fun editCallbackRequest(mandatorNo: Int, connectionQueueNo: Long, command: EditCallbackCommand): Single<CreateCallbackResponse>

    fun deleteCallbackRequest(mandatorNo: Int, connectionQueueNo: Long): Single<DeleteCallbackResponse>

    /**
     * All callback requests of the member, from the REST "req=listcallback".
     */
    fun fetchAllCallbacks(): Single<List<ExpertCallback>>
}
