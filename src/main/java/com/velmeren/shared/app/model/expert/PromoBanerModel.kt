/*
 * Holds a promo banner's title, description and drawable resource id, and writes them to a Parcel
 * in a fixed order that CREATOR reads back.
 */
package com.velmeren.shared.app.model.expert

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class PromoBanerModel(
    val title: String, val description: String,
    @DrawableRes
    val image: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoBanerModel> {
        override fun createFromParcel(parcel: Parcel): PromoBanerModel {
            // Reads follow the write order title, description, image; each !! throws if the parcel
            // yields a null string.
            return PromoBanerModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PromoBanerModel?> {
            return arrayOfNulls(size)
        }
    }
}
