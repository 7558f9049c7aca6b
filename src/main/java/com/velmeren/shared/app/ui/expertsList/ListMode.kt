/*
 * Defines the display modes of the experts list as a Parcelable enum that writes only the
 * constant's name and rebuilds it with valueOf through CREATOR. The from function reads a mode
 * back from a saved-state Bundle, keyed by ListMode's simple class name.
 */
package com.velmeren.shared.app.ui.expertsList

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

enum class ListMode : Parcelable {
    LIST, LIST_GRATIS, LIST_CALL, LIST_CHAT, GALLERY, SUGGESTION, NONE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<ListMode> {
        override fun createFromParcel(parcel: Parcel): ListMode {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ListMode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        fun from(savedInstanceState: Bundle): ListMode {
            return try {
                valueOf(
                    savedInstanceState.getString(
                        ListMode::class.java.simpleName,
                        LIST.name
                    )
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                // A missing key already defaults to LIST, and this catch also turns an unknown
                // stored name into LIST.
                LIST
            }
        }
    }
}
