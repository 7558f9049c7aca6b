package com.velmeren.shared.app.model.call

/**
 * Whether a callback request was deleted.
 */
data class DeleteCallbackResponse(
    val data: Data? = null
) {
    data class Data(
        val deleteCallbackRequest: Boolean? = null
    )
}
