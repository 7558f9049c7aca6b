/*
 * A Runnable that keeps at most one chat error dialog on the fragment and shows it only outside
 * reconnection.
 */
package com.velmeren.shared.app.ui.chat

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.GeneralBaseActivity
import common.android.utils.ui.DialogFactory

class HandledErrorsTreatingRunnable(internal val chatFragment: ChatFragment, private val error: String) : Runnable {
    override fun run() {
        // A dialog that is already showing takes priority, and the new error is dropped rather
        // than stacked.
        if (chatFragment.dialog != null && chatFragment.dialog!!.isShowing) return
        chatFragment.dialog = DialogFactory.createErrorDialog(
                chatFragment.localization(if (error.isEmpty()) R.string.makecall_error_problem else ChatErrors.getErrorStringResource(ChatErrors.getErrortypeFromErrorCode(error)))
                , chatFragment.activity as? GeneralBaseActivity
        ).setOkClickListener(HandledErrorsOkClickListener(this))
        // During reconnection the dialog is still created and stored on the fragment, but it is
        // not shown.
        if (!chatFragment.mPresenter.isReconnectionStarted()) chatFragment.dialog!!.show()
    }
}
