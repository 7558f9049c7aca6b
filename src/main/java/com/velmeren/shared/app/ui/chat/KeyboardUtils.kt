package com.velmeren.shared.app.ui.chat

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard opens or closes: the visible part of the activity's content then
 * shrinks or grows by more than a quarter of the screen.
 */
object KeyboardUtils {

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    @JvmStatic
    fun addKeyboardToggleListener(activity: Activity?, listener: SoftKeyboardToggleListener) {
        val root: View = activity?.findViewById(android.R.id.content) ?: return
        var lastVisible: Boolean? = null
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = android.graphics.Rect()
            root.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = root.rootView.height
            val visible = screenHeight - visibleFrame.bottom > screenHeight / 4
            if (visible != lastVisible) {
                lastVisible = visible
                listener.onToggleSoftKeyboard(visible)
            }
        })
    }
}
