/*
 * Holds a current price and a struck-through price, both defaulting to 0.0 and filled by Gson from
 * same-named keys. It parcels them as two doubles.
 */
package com.velmeren.shared.app.model.expert.expertNewModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("price")                val price: Double = 0.0,
    @SerializedName("strikethroughPrice")   val strikethroughPrice: Double = 0.0
) : Parcelable {

    companion object {

        const val TAG = "Price"

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            // Reads price first, then strikethroughPrice, matching writeToParcel.
            override fun createFromParcel(source: Parcel): Price = Price(price = source.readDouble(), strikethroughPrice = source.readDouble())
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(price)
        dest.writeDouble(strikethroughPrice)
    }
}
