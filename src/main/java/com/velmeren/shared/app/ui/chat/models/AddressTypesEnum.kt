package com.velmeren.shared.app.ui.chat.models

/**
 * Addresses of the chat websocket. The outbound ones (server to app) are followed by the chat id,
 * and for the participant's own address by "." and the participant id.
 */
enum class AddressTypesEnum(val type: String) {
    OUTBOUND_REGISTER("chat.outbound."),
    OUTBOUND_PING("chat.outbound."),
    INBOUND_SEND_TEXT("chat.inbound.text"),
    INBOUND_SEND_REPLAY("chat.inbound.replay"),
    INBOUND_SEND_END("chat.inbound.end"),
    INBOUND_SEND_WHOIAM("chat.inbound.whoami"),
    INBOUND_SEND_TYPING("chat.inbound.typing")
}
