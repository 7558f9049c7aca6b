/*
 * Final step of the reconnection chain: brings back the chat info header through three parent
 * links.
 */
package com.velmeren.shared.app.ui.chat

class SetChatHasConnectionShowHeaderRunnable(private val parent: SetChatHasConnectionHideRunnable) : Runnable {
    override fun run() {
        parent.parent.parent.chatFragment.showChatInfoHeader(true)
    }
}
