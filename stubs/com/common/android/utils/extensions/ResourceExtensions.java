// Stand-in for the com.common.android.utils library (not served by any registry): resources of
// the current context (ContextHelper) by id.
package com.common.android.utils.extensions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.common.android.utils.ContextHelper;

/**
 * Resolves resources by id against ContextHelper's context, the activity in front or else the
 * application; before either is set, each lookup throws IllegalStateException.
 */
public final class ResourceExtensions {

    private ResourceExtensions() {
    }

    public static Resources getResources() {
        return context().getResources();
    }

    public static int color(@ColorRes int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    /** The dimension in pixels, as Resources.getDimension gives it. */
    public static float dimension(@DimenRes int dimenRes) {
        return getResources().getDimension(dimenRes);
    }

    public static Drawable drawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }

    public static String getString(@StringRes int stringRes) {
        return context().getString(stringRes);
    }

    private static Context context() {
        Context context = ContextHelper.getContext();
        if (context == null)
            throw new IllegalStateException("ContextHelper has no context yet");
        return context;
    }
}
