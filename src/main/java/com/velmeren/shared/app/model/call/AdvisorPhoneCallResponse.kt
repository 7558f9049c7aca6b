package com.velmeren.shared.app.model.call

/**
 * The call the call service set up: its queue entry and its position in the expert's queue.
 */
data class AdvisorPhoneCallResponse(
    val connectionQueueNo: String? = null,
    val positionInQueue: Int? = null,
    val error: String? = null
)
