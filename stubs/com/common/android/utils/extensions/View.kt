// Stand-in for the com.common.android.utils library (not served by any registry): the top-level
// view functions Kotlin callers import; showing and hiding is done in ViewExtensions.
package com.common.android.utils.extensions

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView

fun showViews(vararg views: View?) = ViewExtensions.showViews(*views)

/** Shows the views when [show] holds, else removes them from the layout. */
fun showViews(show: Boolean, vararg views: View?) = ViewExtensions.showViews(show, *views)

fun hideViewsCompletely(vararg views: View?) = ViewExtensions.hideViewsCompletely(*views)

@JvmName("hideViewsCompletelyOf")
fun Array<out View?>.hideViewsCompletely() = ViewExtensions.hideViewsCompletely(*this)

/**
 * Lets the switcher fade between its texts. A switcher without children gets two text views in
 * [typeface]; existing children get the typeface.
 */
fun TextSwitcher.setTextSwitcherAnimation(typeface: Typeface?) {
    if (childCount == 0) {
        setFactory {
            TextView(context).apply {
                gravity = Gravity.CENTER
                setTypeface(typeface)
            }
        }
    } else {
        for (i in 0 until childCount) (getChildAt(i) as? TextView)?.typeface = typeface
    }
    setInAnimation(context, android.R.anim.fade_in)
    setOutAnimation(context, android.R.anim.fade_out)
}
