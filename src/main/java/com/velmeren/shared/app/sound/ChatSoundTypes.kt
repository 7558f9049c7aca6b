/*
 * Ties each chat event to the raw audio resource played for it, exposed through audioResource as a
 * GeneralSoundTypes.
 */
package com.velmeren.shared.app.sound

import com.velmeren.advisorapp.R

enum class ChatSoundTypes(val audioResource: Int) : GeneralSoundTypes {
    CHAT_CONNECTION_ESTABLISHED(R.raw.tone_chat_established),
    CHAT_MESSAGE_RECEIVED(R.raw.tone_chat_received),
    CHAT_MESSAGE_SENT(R.raw.tone_chat_sent),
    CHAT_END(R.raw.tone_chat_end),
    CHAT_BAD_CONNECTION(R.raw.tone_chat_bad_connection),
    CHAT_GOOD_CONNECTION(R.raw.tone_chat_good_connection)
}
