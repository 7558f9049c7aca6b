package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * How many ratings an expert got with one value (1 to 5 stars).
 */
@Parcelize
data class RatingBucket(
    @SerializedName("ratingValue")
    val ratingValue: Int? = null,
    @SerializedName("ratingCount")
    val ratingCount: Int? = null
) : Parcelable
