package com.velmeren.shared.app.model.expert.expertNewModels

/**
 * Kind of an expert's product, as the listing services name it.
 */
enum class ProductType(val productType: String) {
    ALL("ALL"),
    CALL("CALL"),
    CHAT("CHAT"),
    FREE_CHAT("FREE_CHAT"),
    FREE_CALL("FREE_CALL")
}
