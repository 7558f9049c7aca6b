/*
 * Second step after reconnection: switches the top panel to the established state, then posts the
 * hide step on the fragment's handler 5000 ms later.
 */
package com.velmeren.shared.app.ui.chat

import android.view.View
import de.belrozo.app.R.id

class SetChatHasConnectionEstablishedRunnable(val parent: SetChatHasConnectionRunnable) : Runnable {
    override fun run() {
        parent.chatFragment.requireView().findViewById<View>(id.chatTopNotificationInclude).setTopNotificationPanel(ChatNotificationTypeEnum.CONNECTION_ESTABLISHED)
        parent.chatFragment.mHandler.postDelayed(SetChatHasConnectionHideRunnable(this), 5000)
    }
}
