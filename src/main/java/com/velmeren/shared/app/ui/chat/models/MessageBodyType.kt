package com.velmeren.shared.app.ui.chat.models

/**
 * Kinds of frame body the server sends; MESSAGE_SENT is a chat message of a participant.
 */
enum class MessageBodyType(val type: String) {
    MESSAGE_SENT("message")
}
