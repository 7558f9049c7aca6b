package com.velmeren.shared.app.model.expert.expertNewModels

/**
 * Availability of an expert's product, as the listing services name it.
 */
enum class AvailabilityType(val status: String) {
    AVAILABLE("AVAILABLE"),
    BUSY("BUSY"),
    NOT_AVAILABLE("NOT_AVAILABLE")
}
