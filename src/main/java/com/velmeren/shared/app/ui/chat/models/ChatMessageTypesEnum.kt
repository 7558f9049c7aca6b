package com.velmeren.shared.app.ui.chat.models

/**
 * Kinds of frame the app sends on the chat websocket.
 */
enum class ChatMessageTypesEnum(val type: String) {
    PING("ping"),
    REGISTER("register"),
    UNREGISTER("unregister"),
    SEND("send")
}
