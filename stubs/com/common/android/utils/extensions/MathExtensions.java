// Stand-in for the com.common.android.utils library (not served by any registry): small number
// helpers.
package com.common.android.utils.extensions;

import android.content.Context;
import android.content.res.Resources;

import com.common.android.utils.ContextHelper;

public final class MathExtensions {

    private MathExtensions() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Density-independent pixels to pixels on the current display. */
    public static int dpToPx(float dp) {
        Context context = ContextHelper.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
