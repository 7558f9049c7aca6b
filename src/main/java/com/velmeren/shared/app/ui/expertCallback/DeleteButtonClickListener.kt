package com.velmeren.shared.app.ui.expertCallback

import android.view.View
import com.common.android.utils.logging.Logger

/**
 * The delete button's listener of a slot row until the row is bound; binding sets the one that
 * deletes the bound slot.
 */
object DeleteButtonClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Logger.d(DeleteButtonClickListener::class.java.simpleName, "delete tapped on a row not bound yet")
    }
}
