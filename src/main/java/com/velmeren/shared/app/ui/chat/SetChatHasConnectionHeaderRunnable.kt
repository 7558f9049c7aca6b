/*
 * Shows the chat info header 150 ms after the connection-lost notification appears.
 */
package com.velmeren.shared.app.ui.chat

class SetChatHasConnectionHeaderRunnable(private val parent: SetChatHasConnectionRunnable) : Runnable {
    override fun run() {
        parent.chatFragment.showChatInfoHeader(true)
    }
}
