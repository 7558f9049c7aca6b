package com.velmeren.shared.app.model.call

/**
 * The callback requests queued for an expert.
 */
data class ConnectionQueueResponse(
    val data: Data? = null
) {
    data class Data(
        val connectionQueue: List<CallbackDetails>? = null
    )
}
