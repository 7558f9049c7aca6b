package com.velmeren.shared.app.model.call

/**
 * A time span in which an expert may call back, in milliseconds since the epoch.
 */
data class TimeSlot(
    val validFrom: Long? = null,
    val validTo: Long? = null
)
