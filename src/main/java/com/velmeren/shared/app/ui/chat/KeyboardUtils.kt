package com.velmeren.shared.app.ui.chat

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.velmeren.advisorapp.R

/**
 * Tells when the soft keyboard opens or closes: the visible part of the activity's content then
 * shrinks or grows by more than a quarter of the screen. One listener per activity: adding one
 * removes the one added before, so a recreated chat screen leaves no old listener behind.
 */
object KeyboardUtils {

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    @JvmStatic
    fun addKeyboardToggleListener(activity: Activity?, listener: SoftKeyboardToggleListener) {
        val root: View = activity?.findViewById(android.R.id.content) ?: return
        var lastVisible: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = android.graphics.Rect()
            root.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = root.rootView.height
            val visible = screenHeight - visibleFrame.bottom > screenHeight / 4
            if (visible != lastVisible) {
                lastVisible = visible
                listener.onToggleSoftKeyboard(visible)
            }
        }
        (root.getTag(R.id.keyboard_toggle_listener) as? ViewTreeObserver.OnGlobalLayoutListener)
            ?.let { root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        root.setTag(R.id.keyboard_toggle_listener, layoutListener)
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
