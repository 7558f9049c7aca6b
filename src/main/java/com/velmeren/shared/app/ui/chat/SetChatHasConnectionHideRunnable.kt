/*
 * Last timed check of the reconnection chain, reaching the fragment through two parent links.
 */
package com.velmeren.shared.app.ui.chat

import android.widget.TextView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import de.belrozo.app.R.id

class SetChatHasConnectionHideRunnable(val parent: SetChatHasConnectionEstablishedRunnable) : Runnable {
    override fun run() {
        // Acts only while the panel still shows the reestablished text, so a newer notification
        // such as a later error stays visible. The info header returns 150 ms after the
        // notification header hides.
        if (parent.parent.chatFragment.requireView().findViewById<TextView>(id.chatTopNotificationMessage)?.text == parent.parent.chatFragment.localization(R.string.chat_connection_reestablish_message)) {
            parent.parent.chatFragment.showNotificationHeader(false)
            parent.parent.chatFragment.mHandler.postDelayed(SetChatHasConnectionShowHeaderRunnable(this), 150)
            parent.parent.chatFragment.showNotificationIfNoBillingYet()
        }
    }
}
