package com.velmeren.shared.app.ui.chat

/**
 * What the notification panel at the top of the chat shows.
 */
enum class ChatNotificationTypeEnum {
    WAIT_FOR_EXPERT_CONNECTION,
    CONNECTION_ESTABLISHED,
    CHARGING_EXPERT_FIRST_MESSAGE,
    ERROR_CONNECTION
}
