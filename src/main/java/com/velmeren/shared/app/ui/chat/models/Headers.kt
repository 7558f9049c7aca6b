package com.velmeren.shared.app.ui.chat.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The headers of a chat frame: the participant that sends it. The parcel carries the one value.
 */
data class Headers(@SerializedName("participantId") val participantId: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(participantId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Headers> = Creator()
    }

    class Creator : Parcelable.Creator<Headers> {
        override fun createFromParcel(`in`: Parcel): Headers {
            return Headers(`in`.readString())
        }

        override fun newArray(size: Int): Array<Headers?> {
            return arrayOfNulls(size)
        }
    }
}
