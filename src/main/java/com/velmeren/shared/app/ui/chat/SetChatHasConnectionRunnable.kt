/*
 * Applies a connection change to the chat screen and starts a chain of delayed runnables, each
 * holding its predecessor to reach the fragment. A lost connection shows the error panel, and the
 * info header follows 150 ms later. A regained connection plays a sound. If the error panel is
 * still up, it starts the established, hide and show-header steps after 100 ms, 5000 ms and 150
 * ms.
 */
package com.velmeren.shared.app.ui.chat

import android.view.View
import android.widget.TextView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.sound.ChatSoundTypes
import com.common.android.utils.logging.Logger
import de.belrozo.app.R.id

class SetChatHasConnectionRunnable(val chatFragment: ChatFragment, private val haveConnection: Boolean) : Runnable {
    override fun run() {
        if (!haveConnection) {
            chatFragment.requireView().findViewById<View>(id.chatTopNotificationInclude)?.setTopNotificationPanel(ChatNotificationTypeEnum.ERROR_CONNECTION)
            chatFragment.showNotificationHeader(true)
            chatFragment.mHandler.postDelayed(SetChatHasConnectionHeaderRunnable(this), 150)
            Logger.d(chatFragment.TAG, "setChatHasConnection(): NO INTERNET notification is SHOWN")
        } else {
            chatFragment.playSound(ChatSoundTypes.CHAT_GOOD_CONNECTION)

            // The reconnection steps run only when the panel still shows the error text set by
            // setTopNotificationPanel.
            if (chatFragment.requireView().findViewById<TextView>(id.chatTopNotificationMessage)?.text.toString() == chatFragment.localization(R.string.chat_connection_error_message))
                chatFragment.mHandler.postDelayed(SetChatHasConnectionEstablishedRunnable(this), 100)

            Logger.d(chatFragment.TAG, "setChatHasConnection(): GOT INTERNET notification is SHOWN")
        }
        // Runs in both branches, after the panel changes have been applied or scheduled.
        chatFragment.checkInputTextField()
    }
}
