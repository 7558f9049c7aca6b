package com.velmeren.shared.app.model.readerApp

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One rota entry of the advisor: from startDate startTime to endDate endTime, of a rota type,
 * optionally repeated. id and expertId are set by the server, so a new entry has neither.
 */
@Parcelize
data class RotaHour(
    @Expose
    @SerializedName("startDate")
    val startDate: String? = null,
    @Expose
    @SerializedName("endDate")
    val endDate: String? = null,
    @Expose
    @SerializedName("startTime")
    val startTime: String? = null,
    @Expose
    @SerializedName("endTime")
    val endTime: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("expertId")
    val expertId: String? = null,
    @Expose
    @SerializedName("repeat")
    val repeat: Boolean = false
) : Parcelable
