/*
 * Handles callback booking against an expert's timeslots: queries read the connection queue,
 * mutations create, edit and delete callback requests, and the full callback list comes from the
 * general API repository. The four timeslot methods share one shape: they turn the repository
 * stream into a single result, then convert it with the shared Gson instance into a response
 * model. No call does any work until it is subscribed, and the class keeps no state of its own.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.call.ConnectionQueueResponse
import com.velmeren.shared.app.model.call.CreateCallbackResponse
import com.velmeren.shared.app.model.call.DeleteCallbackResponse
import com.velmeren.shared.app.model.call.mapCreateResponse
import com.velmeren.shared.app.model.call.mapDeleteResponse
import com.velmeren.shared.app.model.call.mapEditResponse
import com.velmeren.shared.app.model.call.mapFetchConnectionsResponse
import com.velmeren.shared.app.model.expert.ExpertCallback
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepo
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderQueriesRepo
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.type.CreateCallbackCommand
import com.velmeren.shared.app.type.EditCallbackCommand
import com.google.gson.Gson

import io.reactivex.Single

class CallbackAdvisorUseCaseImpl(
        private val timeslotsQueriesRepo: TimeslotsProviderQueriesRepo,
        private val timeslotsMutationsRepo: TimeslotsProviderMutationsRepo,
        private val velmerenApiRepo: VelmerenApiRepo,
        private val gson: Gson,
): CallbackAdvisorUseCase {

    override fun fetchTimeSlotsByExpert(mandatorNo: Int, expertNo: Long): Single<ConnectionQueueResponse> =
            timeslotsQueriesRepo.timslotsConnectionQueue(mandatorNo,expertNo)
                    .singleOrError()
                    .map {
                        it.mapFetchConnectionsResponse(gson)
                    }

    override fun createCallbackRequest(mandatorNo: Int,
                                       command: CreateCallbackCommand
    ): Single<CreateCallbackResponse> =
            timeslotsMutationsRepo.createCallbackRequest(mandatorNo, command)
                    .singleOrError()
                    .map {
                        it.mapCreateResponse(gson)
                    }

    override fun editCallbackRequest(
            mandatorNo: Int,
            connectionQueueNo: Long,
            command: EditCallbackCommand
    ) : Single<CreateCallbackResponse> =
            timeslotsMutationsRepo.editCallbackRequest(mandatorNo, connectionQueueNo, command)
                    .singleOrError()
                    .map {
                        // Edits are reported through the same response type as creation, but a
                        // separate mapper builds it.
                        it.mapEditResponse(gson)
                    }

    override fun deleteCallbackRequest(mandatorNo: Int, connectionQueueNo: Long): Single<DeleteCallbackResponse> =
            timeslotsMutationsRepo.deleteCallbackRequest(mandatorNo, connectionQueueNo)
                    .singleOrError()
                    .map {
                        it.mapDeleteResponse(gson)
                    }

    /**
     * Unlike the other methods, this one returns the list as the repository delivers it, with no
     * single conversion or Gson mapping.
     */
    override fun fetchAllCallbacks(): Single<List<ExpertCallback>> =
            velmerenApiRepo.getCallbackListRx2()

}
