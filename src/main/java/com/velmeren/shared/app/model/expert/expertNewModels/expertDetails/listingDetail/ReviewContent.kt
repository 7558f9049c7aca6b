package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One review of an expert.
 */
@Parcelize
data class ReviewContent(
    @SerializedName("date")
    val date: Long? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("ratingRounded")
    val ratingRounded: Double? = null,
    @SerializedName("comment")
    val comment: String? = null
) : Parcelable
