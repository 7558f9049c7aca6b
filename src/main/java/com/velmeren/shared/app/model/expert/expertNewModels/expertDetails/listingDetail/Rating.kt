package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.velmeren.shared.app.model.expert.expertNewModels.RatingAverage
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The ratings of an expert: average, count, count per value and the reviews.
 */
@Parcelize
data class Rating(
    @SerializedName("ratingAverage")
    val ratingAverage: RatingAverage? = null,
    @SerializedName("ratingCount")
    val ratingCount: Int? = null,
    @SerializedName("ratingBuckets")
    val ratingBuckets: List<RatingBucket>? = null,
    @SerializedName("reviews")
    val reviews: Reviews? = null
) : Parcelable
