package com.velmeren.shared.app.ui.chat.models

/**
 * Why a chat ended: the conditionNo of the server's end notification.
 */
enum class Conditions(val type: Int) {
    EXPERT_INITIAL_TIMEOUT(1),
    MEMBER_TIMEOUT(2),
    MAX_DURATION_REACHED(3),
    MEMBER_BLOCKED(4),
    MEMBER_LOGOUT(5),
    MEMBER_LOGOUT_BEFORE_CHAT(6),
    EXPERT_LOGOUT(7),
    EXPERT_LOGOUT_WITHOUT_MSG(8)
}
