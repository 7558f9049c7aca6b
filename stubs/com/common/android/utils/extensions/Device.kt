// Stand-in for the com.common.android.utils library (not served by any registry): the top-level
// keyboard functions Kotlin callers import; the work is done in DeviceExtensions.
package com.common.android.utils.extensions

import android.view.View

/** Hides the keyboard of the activity in front. */
fun hideKeyboard() = DeviceExtensions.hideKeyboard()

/** Hides the keyboard shown for this view's window. */
fun View.hideKeyboard() = DeviceExtensions.hideKeyboard(this)
