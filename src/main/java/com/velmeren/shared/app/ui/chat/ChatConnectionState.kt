package com.velmeren.shared.app.ui.chat

/**
 * The state of the chat websocket.
 */
enum class ChatConnectionState {
    NOT_INITIALISED,
    CONNECTED,
    RECONNECTION
}
