package com.velmeren.shared.app.model.call

import com.velmeren.shared.app.CallAdvisorMutation
import com.velmeren.shared.app.ConnectionQueueQuery
import com.velmeren.shared.app.CreateCallbackRequestMutation
import com.velmeren.shared.app.DeleteCallbackRequestMutation
import com.velmeren.shared.app.EditCallbackRequestMutation
import com.apollographql.apollo.api.Response
import com.google.gson.Gson

/**
 * The GraphQL answers become the app's call models field by field through Gson: the models carry
 * the same field names as the operations' data.
 */
fun CallAdvisorMutation.Data.mapGqlModelToInternalModel(gson: Gson): AdvisorPhoneCallResponse =
    gson.fromJson(gson.toJson(callAdvisor), AdvisorPhoneCallResponse::class.java) ?: AdvisorPhoneCallResponse()

fun Response<ConnectionQueueQuery.Data>.mapFetchConnectionsResponse(gson: Gson): ConnectionQueueResponse =
    ConnectionQueueResponse(data?.let { gson.fromJson(gson.toJson(it), ConnectionQueueResponse.Data::class.java) })

fun Response<CreateCallbackRequestMutation.Data>.mapCreateResponse(gson: Gson): CreateCallbackResponse =
    CreateCallbackResponse(data?.let {
        CreateCallbackResponse.Data(gson.fromJson(gson.toJson(it.createCallbackRequest), CallbackDetails::class.java))
    }, errors)

/**
 * The changed request takes the place of a created one.
 */
fun Response<EditCallbackRequestMutation.Data>.mapEditResponse(gson: Gson): CreateCallbackResponse =
    CreateCallbackResponse(data?.let {
        CreateCallbackResponse.Data(gson.fromJson(gson.toJson(it.editCallbackRequest), CallbackDetails::class.java))
    }, errors)

fun Response<DeleteCallbackRequestMutation.Data>.mapDeleteResponse(gson: Gson): DeleteCallbackResponse =
    DeleteCallbackResponse(data?.let { DeleteCallbackResponse.Data(it.deleteCallbackRequest) })
