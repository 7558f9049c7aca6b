package com.velmeren.shared.app.model.expert.expertNewModels

/**
 * Availability of an expert's product, as the listing services name it.
 */
enum class AvailabilityType {
    AVAILABLE,
    BUSY,
    NOT_AVAILABLE
}
