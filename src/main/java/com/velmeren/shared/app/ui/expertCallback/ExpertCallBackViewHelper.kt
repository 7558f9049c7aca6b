package com.velmeren.shared.app.ui.expertCallback

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.velmeren.advisorapp.R

/**
 * The look of the pickers of the callback screen.
 */
object ExpertCallBackViewHelper {

    /**
     * Shows the title in the picker's title view.
     */
    @JvmStatic
    fun setAlertDialogTitle(title: String, view: View) {
        view.findViewById<TextView>(R.id.picker_title)?.text = title
    }

    /**
     * Colours the buttons of a shown dialog in the app's colour.
     */
    @JvmStatic
    fun paintAlertButtons(dialog: AlertDialog, context: Context) {
        val color = ContextCompat.getColor(context, R.color.ui)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
    }
}
