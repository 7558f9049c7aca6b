package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A custom attribute of an expert: its id and its text.
 */
@Parcelize
data class CustomAttribute(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable
