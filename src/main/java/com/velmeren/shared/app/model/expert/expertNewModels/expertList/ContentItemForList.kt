/*
 * Carries one expert entry of an expert list and copies it through an Android Parcel by hand. Gson
 * fills most fields from JSON, and the app sets expertNo, isFavorite, facePosition and
 * promoBanerModels afterwards. writeToParcel and CREATOR.createFromParcel work as one pair, with
 * each field written and read at the same position. Adding, removing or reordering a field means
 * changing both in step, or every later field is read from the wrong bytes.
 */
package com.velmeren.shared.app.model.expert.expertNewModels.expertList

import android.os.Parcel
import android.os.Parcelable

import com.velmeren.shared.app.model.expert.PromoBanerModel
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem
import com.velmeren.shared.app.model.expert.expertNewModels.RatingAverage
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.ListingDetail
import com.google.gson.annotations.SerializedName

/**
 * An expert of a list, as the listing services send it, with what the app adds: the expert
 * number, the favourite flag, the face position of the photo and, for the promotion row, its
 * banners.
 */
data class ContentItemForList(
    @SerializedName("listingNo")
    val listingNo: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("titleDescription")
    val titleDescription: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("products")
    val products: List<ProductsItem?> = emptyList(),
    @SerializedName("numberOfReadings")
    val numberOfReadings: Int? = null,
    @SerializedName("listingDetail")
    val listingDetail: ListingDetail? = null,
    @SerializedName("languages")
    val languages: List<String>? = emptyList(),
    @SerializedName("ratingAverage")
    val ratingAverage: RatingAverage? = null,
    @SerializedName("expertNo")
    var expertNo: Int? = null,
    @SerializedName("isFavorite")
    var isFavorite: Boolean = false,
    @SerializedName("facePosition")
    var facePosition: Float = 0.001f,
    var promoBanerModels: List<PromoBanerModel> = emptyList()
) : Parcelable {

    /**
     * Nullable values go through writeValue, which stores a type tag before each value, so a null
     * field is read back as null. The two lists go through writeList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(listingNo)
        parcel.writeValue(displayName)
        parcel.writeValue(titleDescription)
        parcel.writeValue(photo)
        parcel.writeList(products)
        parcel.writeValue(numberOfReadings)
        parcel.writeValue(listingDetail)
        parcel.writeValue(languages)
        parcel.writeValue(ratingAverage)
        parcel.writeValue(expertNo)
        // The Boolean travels as an int, 1 for true and 0 for false. createFromParcel turns any
        // non-zero int back into true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        // This is written as a raw float, so the 0.001f default comes back unchanged.
        parcel.writeFloat(facePosition)
        parcel.writeList(promoBanerModels)
    }

    /**
     * Returns 0 because no field here holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {

        const val TAG = "ContentItemForList"

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentItemForList> {
            // This is needed for the cast of the languages value to List<String>?, whose element
            // type cannot be checked at run time.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ContentItemForList {
                // One loader, this class's own, is handed to every read of a nested value.
                val loader = ContentItemForList::class.java.classLoader
                // products and promoBanerModels come back as fresh ArrayLists filled by readList,
                // so an empty list that was written is read as an empty ArrayList.
                return ContentItemForList(
                    listingNo = parcel.readValue(loader) as String?,
                    displayName = parcel.readValue(loader) as String?,
                    titleDescription = parcel.readValue(loader) as String?,
                    photo = parcel.readValue(loader) as String?,
                    products = ArrayList<ProductsItem?>().apply { parcel.readList(this, loader) },
                    numberOfReadings = parcel.readValue(loader) as Int?,
                    listingDetail = parcel.readValue(loader) as ListingDetail?,
                    languages = parcel.readValue(loader) as List<String>?,
                    ratingAverage = parcel.readValue(loader) as RatingAverage?,
                    expertNo = parcel.readValue(loader) as Int?,
                    isFavorite = parcel.readInt() != 0,
                    facePosition = parcel.readFloat(),
                    promoBanerModels = ArrayList<PromoBanerModel>().apply { parcel.readList(this, loader) }
                )
            }

            // Yields an array of the given size with every slot null.
            override fun newArray(size: Int): Array<ContentItemForList?> = arrayOfNulls(size)
        }
    }
}
