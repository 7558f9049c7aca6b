/*
 * Maps mail events to raw tones. Sent, deleted and undefined share one tone, and errors reuse a
 * chat tone.
 */
package com.velmeren.shared.app.sound

import com.velmeren.advisorapp.R

enum class QmailSoundTypes(val audioResource: Int) : GeneralSoundTypes {
    MAIL_SENT(R.raw.tone_send_mail),
    MAIL_DELETED(R.raw.tone_send_mail),
    MAIL_ERROR(R.raw.tone_chat_bad_connection),
    MAIL_UNDEFINED(R.raw.tone_send_mail)
}
