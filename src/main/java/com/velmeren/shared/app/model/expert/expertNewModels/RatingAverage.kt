package com.velmeren.shared.app.model.expert.expertNewModels

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The average rating of an expert: the exact value and the value rounded for display.
 */
@Parcelize
data class RatingAverage(
    @SerializedName("ratingValue")
    val ratingValue: Double? = null,
    @SerializedName("ratingRounded")
    val ratingRounded: Double? = null
) : Parcelable
