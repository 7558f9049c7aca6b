package com.velmeren.shared.app.model.call

/**
 * The callback request as created or changed.
 */
data class CreateCallbackResponse(
    val data: Data? = null,
    val errors: List<com.apollographql.apollo.api.Error>? = null
) {
    data class Data(
        val createCallbackRequest: CallbackDetails? = null
    )
}
