// Stand-in for the com.common.android.utils library (not served by any registry): the top-level
// toast function Kotlin callers import; the work is done in ToastExtensions.
package com.common.android.utils.extensions

fun toast(message: String?) = ToastExtensions.toast(message)
