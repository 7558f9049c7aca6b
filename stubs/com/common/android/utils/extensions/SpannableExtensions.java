// Stand-in for the com.common.android.utils library (not served by any registry): styles a whole
// Spannable and returns it.
package com.common.android.utils.extensions;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.annotation.ColorRes;

public final class SpannableExtensions {

    private SpannableExtensions() {
    }

    /** Colours the whole text with a colour resource. */
    public static Spannable colorize(Spannable spannable, @ColorRes int colorRes) {
        spannable.setSpan(new ForegroundColorSpan(ResourceExtensions.color(colorRes)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static Spannable strikeThrough(Spannable spannable) {
        spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
