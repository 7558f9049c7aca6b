/*
 * Converts dp values to whole pixels using the screen density.
 */
package common.android.utils.ui

import android.content.Context
import android.util.DisplayMetrics

class ScreenUtils {
    companion object {
        fun convertDpToPixel(dp: Int, context: Context): Int {
            val resources = context.getResources()
            val metrics = resources.displayMetrics
            // Integer division truncates: 10 dp at 480 dpi gives 30.
            return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        }
    }
}
