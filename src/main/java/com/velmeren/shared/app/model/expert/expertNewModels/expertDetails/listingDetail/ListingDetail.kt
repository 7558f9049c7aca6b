package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The profile details of an expert listing.
 */
@Parcelize
data class ListingDetail(
    @SerializedName("adviceMethods")
    val adviceMethods: List<AdviceMethod>? = null,
    @SerializedName("adviceAreas")
    val adviceAreas: List<AdviceArea>? = null,
    @SerializedName("customAttributes")
    val customAttributes: List<CustomAttribute>? = null,
    @SerializedName("personalNote")
    val personalNote: PersonalNote? = null,
    @SerializedName("multimediaProfile")
    val multimediaProfile: List<MultimediaProfile>? = null,
    @SerializedName("expertCode")
    val expertCode: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("rating")
    val rating: Rating? = null,
    @SerializedName("interview")
    val interview: String? = null
) : Parcelable
