/*
 * Lists the three activity tabs, each with a title string resource. It is Parcelable so it can
 * travel in the fragment's bundle under "TAB". Writing stores only the constant's name, and
 * CREATOR restores the constant from that name with valueOf.
 */
package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.velmeren.advisorapp.R

enum class ActivityOfUserTabsEnum(@StringRes val titleResource: Int) : Parcelable {
    CALLS(R.string.dash_call),
    CHATS(R.string.dash_chat),
    CALLBACKS(R.string.expert_detail_call_callback_title);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so renaming a constant breaks restoring values parcelled under
        // the old name.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityOfUserTabsEnum> =
            object : Parcelable.Creator<ActivityOfUserTabsEnum> {
                override fun createFromParcel(parcel: Parcel): ActivityOfUserTabsEnum {
                    // valueOf throws IllegalArgumentException for an unknown name, and a null
                    // string fails at !!.
                    return ActivityOfUserTabsEnum.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ActivityOfUserTabsEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
