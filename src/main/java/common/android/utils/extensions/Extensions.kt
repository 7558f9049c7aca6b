@file:JvmName("Extensions")

package common.android.utils.extensions

import com.common.android.utils.ContextHelper

/**
 * Takes the focus from the view that holds it in the current activity.
 */
fun clearFocus() {
    ContextHelper.getActivity()?.currentFocus?.clearFocus()
}
