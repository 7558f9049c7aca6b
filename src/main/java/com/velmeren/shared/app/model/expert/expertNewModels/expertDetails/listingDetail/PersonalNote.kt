package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The note an expert leaves on the profile, with the time it was written.
 */
@Parcelize
data class PersonalNote(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textTimestamp")
    var textTimestamp: Long? = null
) : Parcelable
