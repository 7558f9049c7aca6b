// Stand-in for the com.common.android.utils library (not served by any registry): the top-level
// resource functions Kotlin callers import; the work is done in ResourceExtensions.
package com.common.android.utils.extensions

import androidx.annotation.ColorRes

/** The colour value of a colour resource in the current context. */
fun color(@ColorRes colorRes: Int): Int = ResourceExtensions.color(colorRes)
