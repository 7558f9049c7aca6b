/*
 * Holds one expert listing's details, read from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. Every constructor parameter has a default, so
 * Kotlin also generates a no-argument constructor that applies those defaults. Two status flags
 * declared in the class body sit outside the constructor.
 */
package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails

import android.os.Parcelable

import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem
import com.velmeren.shared.app.model.expert.expertNewModels.RatingAverage
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.ListingDetail
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * isFavorite, facePosition and hasNotification are var constructor parameters, so they can change
 * after creation and still count in equals, hashCode and copy. They are also written to the
 * parcel.
 */
@Parcelize
data class ContentItemForDetails(
    @SerializedName("listingNo")
    val listingNo: String? = null,
    @SerializedName("numberOfReadings")
    val numberOfReadings: Int? = null,
    @SerializedName("languages")
    val languages: List<String>? = emptyList(),
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("titleDescription")
    val titleDescription: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("products")
    val products: List<ProductsItem?> = emptyList(),
    @SerializedName("listingDetail")
    val listingDetail: ListingDetail? = null,
    @SerializedName("ratingAverage")
    val ratingAverage: RatingAverage? = null,
    @SerializedName("tags")
    val tags: List<Tag>? = emptyList(),
    @SerializedName("expertNo")
    val expertNo: Int? = null,
    @SerializedName("isFavorite")
    var isFavorite: Boolean = false,
    @SerializedName("facePosition")
    var facePosition: Float = 0.001f,
    @SerializedName("hasNotification")
    var hasNotification: Boolean = false,
    @SerializedName("countSuccessfullConnections")
    val countSuccessfullConnections: Int? = null,
    @SerializedName("listingId")
    val listingId: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("expertCategories")
    val expertCategories: List<String>? = emptyList(),
) : Parcelable {
    /**
     * Being declared in the body, this flag is left out of equals, hashCode, toString and copy. It
     * is not parcelled, so a restored instance starts at false.
     */
    @IgnoredOnParcel
    var isFavoriteActionFinished: Boolean = false

    /**
     * Unlike the favorite flag, this one starts at true, both for new instances and for ones read
     * back from a parcel.
     */
    @IgnoredOnParcel
    var isNotificationActionFinished: Boolean = true

    companion object {
        const val TAG = "ContentItemForList"
    }
}
