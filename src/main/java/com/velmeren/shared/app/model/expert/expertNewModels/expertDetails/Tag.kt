/*
 * Holds a tag with an id, a name and a description, each nullable, read by Gson from matching JSON
 * keys and parcelable.
 */
package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
) : Parcelable {
    /**
     * TAG matches the class name.
     */
    companion object {
        const val TAG = "Tag"
    }
}
