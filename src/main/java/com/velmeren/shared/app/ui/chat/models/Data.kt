package com.velmeren.shared.app.ui.chat.models

import com.google.gson.annotations.SerializedName

/**
 * The content of a chat frame. A frame sent carries the text (message) or the number of the last
 * message received (for a replay); a frame received carries a message (text, messageNo,
 * nickname of its writer, receiveTimeUTC) or a notification (command, and for its kind
 * conditionNo, notificationTimestamp, type and limitLeft).
 */
data class Data(
        @SerializedName("message") val message: String? = null,
        @SerializedName("lastSuccessfullyReceivedMessageNo") val lastSuccessfullyReceivedMessageNo: Long? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("messageNo") val messageNo: Long? = null,
        @SerializedName("nickname") val nickname: String? = null,
        @SerializedName("receiveTimeUTC") val receiveTimeUTC: Long? = null,
        @SerializedName("command") val command: String? = null,
        @SerializedName("conditionNo") val conditionNo: Int? = null,
        @SerializedName("notificationTimestamp") val notificationTimestamp: Long? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("limitLeft") val limitLeft: Int? = null
)
