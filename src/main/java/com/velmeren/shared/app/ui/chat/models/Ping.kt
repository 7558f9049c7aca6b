package com.velmeren.shared.app.ui.chat.models

import com.google.gson.annotations.SerializedName

/**
 * Keeps the chat registration alive: sent every few seconds while the websocket is open.
 */
data class Ping(@SerializedName("type") val type: String,
                @SerializedName("address") val address: String,
                @SerializedName("headers") val headers: Headers)
