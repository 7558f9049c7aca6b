/*
 * Holds a package's length, duration, stationary and mobile prices with their saved and
 * strike-through amounts, plus a selection flag and an optional nested Price, filled by Gson from
 * JSON. writeToParcel writes every field in constructor order, and CREATOR rebuilds the object
 * from positional reads in that same order. Adding, removing or reordering a field therefore means
 * changing both places. asPrice hands the package to a separate UI-side Price type.
 */
package com.velmeren.shared.app.model.product

import android.os.Parcel
import android.os.Parcelable
import com.velmeren.shared.app.model.expert.expertNewModels.Price
import com.google.gson.annotations.SerializedName

data class Package(
    @SerializedName("length")
    var length: Float = 0f,
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("priceStationary")
    var priceStationary: Float = 0f,
    @SerializedName("priceStationarySaved")
    var priceStationarySaved: Float = 0f,
    @SerializedName("priceMobile")
    var priceMobile: Float = 0f,
    @SerializedName("priceMobileSaved")
    var priceMobileSaved: Float = 0f,
    @SerializedName("strikeThroughPriceStationary")
    var strikeThroughPriceStationary: Float = 0f,
    @SerializedName("strikeThroughPriceMobile")
    var strikeThroughPriceMobile: Float = 0f,
    @SerializedName("connectionPackageNo")
    var connectionPackageNo: Int = 0,
    @SerializedName("freeMinute")
    var freeMinute: Int = 0,
    @SerializedName("selected")
    var selected: Boolean = false,
    @SerializedName("price")
    var price: Price? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(length)
        parcel.writeInt(duration)
        parcel.writeFloat(priceStationary)
        parcel.writeFloat(priceStationarySaved)
        parcel.writeFloat(priceMobile)
        parcel.writeFloat(priceMobileSaved)
        parcel.writeFloat(strikeThroughPriceStationary)
        parcel.writeFloat(strikeThroughPriceMobile)
        parcel.writeInt(connectionPackageNo)
        parcel.writeInt(freeMinute)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (selected) 1 else 0)
        // Because price is a var, it is null-checked and then written through a safe call. The 1
        // or 0 before it tells the reader whether a nested Price follows, so a null price adds
        // just a trailing 0.
        if (price != null) {
            parcel.writeInt(1)
            price?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This returns the ui.helper Price built by its from factory from this whole package, not the
     * nested model price field.
     */
    fun asPrice(): com.velmeren.shared.app.ui.helper.Price {
        return com.velmeren.shared.app.ui.helper.Price.from(this)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Package> {
            override fun createFromParcel(parcel: Parcel): Package {
                // Reads are purely positional, so reading duration as a float, for example, would
                // shift every later value.
                return Package(
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt().let {
                        // A 0 flag yields a null price and reads nothing more from the parcel.
                        if (it == 0) null else Price.CREATOR.createFromParcel(parcel)
                    })
            }

            override fun newArray(size: Int): Array<Package?> {
                return arrayOfNulls(size)
            }
        }
    }
}
