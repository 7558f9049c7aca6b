/*
 * Holds a seminar parsed by Gson from the keys description, title and year, all nullable. It makes
 * the seminar Parcelable by writing the two strings, then a presence flag and the optional year.
 */
package com.velmeren.shared.app.model.expert

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Q2Seminar(
    @SerializedName("description")  val description: String?,
    @SerializedName("title")        val title: String?,
    @SerializedName("year")         val year: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(title)
        // a leading flag marks whether a year follows
        if (year != null) {
            parcel.writeInt(1)
            parcel.writeInt(year)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Q2Seminar> {
        override fun createFromParcel(parcel: Parcel): Q2Seminar {
            // The first readInt is the flag, so 1 then 2019 gives year 2019 and a lone 0 gives
            // null. Kotlin evaluates arguments left to right, which keeps reads in write order.
            return Q2Seminar(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Q2Seminar?> {
            return arrayOfNulls(size)
        }
    }
}
