package com.velmeren.shared.app.ui.chat.models

import com.google.gson.annotations.SerializedName

/**
 * The body of a chat frame: the chat and participant it belongs to, its content and, from the
 * server, its kind and time (milliseconds since the epoch, UTC).
 */
data class Body(
        @SerializedName("chatId") val chatId: String? = null,
        @SerializedName("data") val data: Data? = null,
        @SerializedName("memberParticipantNo") val memberParticipantNo: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("timestampUTC") val timestampUTC: Long = 0
)
