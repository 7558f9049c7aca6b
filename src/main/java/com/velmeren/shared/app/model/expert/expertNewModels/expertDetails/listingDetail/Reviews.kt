package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A page of reviews of an expert.
 */
@Parcelize
data class Reviews(
    @SerializedName("content")
    val content: List<ReviewContent>? = null
) : Parcelable
