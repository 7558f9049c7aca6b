package com.velmeren.shared.app.ui.mainMenu

import android.os.Bundle
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.SettingsWebViewFragment
import common.android.utils.localization.Localization

/**
 * A web page opened from a menu entry, shown in the app with the entry's title in the toolbar.
 */
open class WebViewFragment : SettingsWebViewFragment() {

    companion object {

        /**
         * toolbarTitle is shown as the title; without it the title comes from nameResId.
         * openInBrowser: the menu passes false for its pages, which are shown in the app as the
         * other menu web pages are.
         */
        @JvmStatic
        fun newInstance(nameResId: Int?, toolbarTitle: String?, url: String?, openInBrowser: Boolean): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, toolbarTitle ?: nameResId?.let { Localization.getString(it) })
                    putString(URL, url)
                }
            }
        }
    }
}
