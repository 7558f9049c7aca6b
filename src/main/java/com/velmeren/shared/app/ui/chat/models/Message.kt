package com.velmeren.shared.app.ui.chat.models

import com.google.gson.annotations.SerializedName

/**
 * A frame of the chat websocket, in both directions. type is the address of a frame sent (see
 * [AddressTypesEnum]) and "err" for an error from the server; subtype is the kind of frame
 * ([ChatMessageTypesEnum]).
 */
data class Message(
        @SerializedName("type") val type: String? = null,
        @SerializedName("body") val body: Body? = null,
        @SerializedName("headers") val header: Headers? = null,
        @SerializedName("subtype") val subtype: String? = null
) {
    /**
     * The bubble the message is shown with; not part of the frame. 0 means none chosen yet.
     */
    @Transient
    var background: Int = 0
}
