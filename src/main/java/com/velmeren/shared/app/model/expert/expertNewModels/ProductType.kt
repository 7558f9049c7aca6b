package com.velmeren.shared.app.model.expert.expertNewModels

/**
 * Kind of an expert's product, as the listing services name it.
 */
enum class ProductType {
    ALL,
    CALL,
    CHAT,
    FREE_CHAT,
    FREE_CALL
}
