package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails

import com.google.gson.annotations.SerializedName

/**
 * The answer of the expert details query: the listing of one expert.
 */
data class ExpertListing(
    @SerializedName("expertListing")
    val contentForDetails: ContentItemForDetails? = null
)
