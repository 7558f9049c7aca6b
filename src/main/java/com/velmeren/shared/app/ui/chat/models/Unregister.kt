/*
 * Carries an unregister message's chat id, participant id, UTC timestamp and timezone under fixed
 * JSON keys for Gson, and flattens it into a Parcel for passing between Android components. All
 * four fields are plain strings, so the parcel holds them only by position.
 */
package com.velmeren.shared.app.ui.chat.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Unregister(@SerializedName("chatId") var chatId: String,
                      @SerializedName("participantId") val participantId: String,
                      @SerializedName("timestampUTC") val timestampUTC: String,
                      @SerializedName("timezone") val timezone: String) : Parcelable {



    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here is the contract with Creator.createFromParcel; reordering either side
     * would swap fields silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatId)
        parcel.writeString(participantId)
        parcel.writeString(timestampUTC)
        parcel.writeString(timezone)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Unregister> = Creator()
    }

    class Creator : Parcelable.Creator<Unregister> {
        /**
         * Reads the four strings back in the same order they were written: chatId, participantId,
         * timestampUTC, timezone.
         */
        override fun createFromParcel(`in`: Parcel): Unregister {
            return Unregister(`in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString())
        }

        override fun newArray(size: Int): Array<Unregister?> {
            return arrayOfNulls(size)
        }
    }
}
