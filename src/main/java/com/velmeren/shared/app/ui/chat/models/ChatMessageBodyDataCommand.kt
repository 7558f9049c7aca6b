package com.velmeren.shared.app.ui.chat.models

/**
 * Notifications the chat server sends in the data of a frame.
 */
enum class ChatMessageBodyDataCommand(val commandType: String) {
    WHOAMI_NOTIFICATOIN("whoami"),
    TYPING_NOTIFICATOIN("typing"),
    JOIN_NOTIFICATOIN("join"),
    LEAVE_NOTIFICATOIN("leave"),
    END_NOTIFICATOIN("end"),
    BILLING_NOTIFICATOIN("billing"),
    WARNING_NOTIFICATOIN("warning")
}
