package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An audio, video or photo profile of an expert. The url may be relative to the brand's profile
 * host; the REST details give a description and, for audio, a duration in seconds.
 */
@Parcelize
data class MultimediaProfile(
    @SerializedName("multimediaType")
    val multimediaType: MultimediaType? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("duration")
    val duration: Int? = null
) : Parcelable
