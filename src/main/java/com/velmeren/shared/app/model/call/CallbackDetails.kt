package com.velmeren.shared.app.model.call

/**
 * A callback request in the queue of an expert.
 */
data class CallbackDetails(
    val connectionQueueNo: String? = null,
    val validFrom: Long? = null,
    val validTo: Long? = null,
    val listingNo: Long? = null,
    val positionInQueue: Int? = null,
    val memberTerminalNo: Long? = null,
    val memberBonusMinutes: Int? = null,
    val numberOfAttempt: Int? = null,
    val messageForExpert: String? = null,
    val timeSlots: List<TimeSlot>? = null
)
