package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An advice method of an expert: its id and its text.
 */
@Parcelize
data class AdviceMethod(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable
