package com.velmeren.shared.app.ui.chat

import android.view.View

/**
 * OK on a chat error: the dialog closes and the member leaves the chat.
 */
class HandledErrorsOkClickListener(private val runnable: HandledErrorsTreatingRunnable) : View.OnClickListener {
    override fun onClick(v: View) {
        runnable.chatFragment.dialog?.dismiss()
        runnable.chatFragment.backButtonPress()
    }
}
