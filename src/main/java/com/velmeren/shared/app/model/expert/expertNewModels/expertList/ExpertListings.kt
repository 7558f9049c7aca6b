/*
 * Holds one page of expert listings with its size, last-page marker and item list, filled from
 * JSON through Gson's SerializedName keys, and lets it travel between Android components as a
 * Parcelable. writeToParcel puts each nullable field behind an int presence flag, 1 for present
 * and 0 for null. CREATOR reads the fields back in the same order, so the two methods must change
 * together. List items are written and read by ContentItemForList's own parcel code.
 */
package com.velmeren.shared.app.model.expert.expertNewModels.expertList

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertListings(
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("isLast")
    val isLast: Boolean? = null,
    @SerializedName("content")
    val contentForList: List<ContentItemForList?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (size != null) {
            parcel.writeInt(1)
            parcel.writeInt(size)
        } else {
            parcel.writeInt(0)
        }
        if (isLast != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its flag, so isLast = true writes 1, 1 while a
            // null isLast writes only 0.
            parcel.writeInt(if (isLast) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (contentForList != null) {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many entries follow; an
            // empty list writes 1, 0 and no entries.
            parcel.writeInt(contentForList.size)
            contentForList.forEach {
                // Each entry carries its own flag, so null items survive the round trip as nulls
                // in the list.
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val TAG = "ExpertListings"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpertListings> {
            override fun createFromParcel(parcel: Parcel): ExpertListings {
                // Kotlin evaluates these arguments left to right, which makes the reads follow the
                // write order of size, isLast, then the list.
                return ExpertListings(parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                }, parcel.readInt().let {
                    // Any non-zero stored value reads back as true.
                    if (it == 0) null else parcel.readInt() != 0
                }, parcel.readInt().let {
                    if (it == 0) null
                    else {
                        val size = parcel.readInt()
                        ArrayList<ContentItemForList?>(size).apply {
                            // The loop reads exactly the stored count of entries and keeps null
                            // entries in place.
                            var i = size
                            while (i != 0) {
                                val itContentItemForList = parcel.readInt().let {
                                    if (it == 0) null else ContentItemForList.CREATOR.createFromParcel(
                                        parcel
                                    )
                                }
                                add(itContentItemForList)
                                i--
                            }
                        }
                    }
                })
            }

            override fun newArray(size: Int): Array<ExpertListings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
