/*
 * Carries a register message's address, headers and type under fixed JSON keys for Gson, and
 * flattens it into a Parcel so it can move between Android components. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, with the headers handled in the
 * middle by their own Parcelable code.
 */
package com.velmeren.shared.app.ui.chat.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Register(@SerializedName("address") var address: String,
                    @SerializedName("headers") val headers: Headers,
                    @SerializedName("type") val type: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        headers.writeToParcel(parcel,0)
        parcel.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Register> = Creator()
    }

    class Creator : Parcelable.Creator<Register> {
        override fun createFromParcel(`in`: Parcel): Register {
            // Reads back in write order: address, then the headers through Headers.CREATOR, then
            // type.
            return Register(`in`.readString(),
                    Headers.CREATOR.createFromParcel(`in`),
                    `in`.readString())
        }

        override fun newArray(size: Int): Array<Register?> {
            return arrayOfNulls(size)
        }
    }


}
