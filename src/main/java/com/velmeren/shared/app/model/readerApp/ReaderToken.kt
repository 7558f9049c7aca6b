package com.velmeren.shared.app.model.readerApp

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The token of a reader login. Every later advisor request sends its authToken.
 */
@Parcelize
data class ReaderToken(
    @Expose
    @SerializedName("authToken")
    val authToken: String? = null
) : Parcelable
