package com.velmeren.shared.app.ui.chat

/**
 * Kinds of row in the chat list. type is the name the server gives a warning in its notification.
 */
enum class ChatViewTypeEnum(val type: String) {
    EMPTY_MSG("empty"),
    INCOMING_MESSAGE("incoming"),
    OUTCOMING_MESSAGE("outcoming"),
    MESSAGE_INCOMING("message_incoming"),
    MESSAGE_INCOMING_GREETING("message_incoming_greeting"),
    MESSAGE_WELCOME("message_welcome"),
    MESSAGE_TOPIC("message_topic"),
    MESSAGE_DESCRIPTION("message_description"),
    MESSAGE_DESCRIPTION_SHORT("message_description_short"),
    MESSAGE_DELETED("message_deleted"),
    NOTIFICATION_JOIN_MESSAGE("join"),
    NOTIFICATION_LEAVE_MESSAGE("leave"),
    NOTIFICATION_CHAT_ENDED("ended"),
    NOTIFICATION_CONNECTION_CLOSED("connection_closed"),
    NOTIFICATION_WARNING_LIMIT("limit"),
    NOTIFICATION_WARNING_TIMEOUT("timeout")
}
