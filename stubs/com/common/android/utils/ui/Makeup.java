// Stand-in for the com.common.android.utils library (not served by any registry): Makeup styles
// ranges of a text (colour, bold, strike-through) and hands back the styled Spannable.
package com.common.android.utils.ui;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public class Makeup {

    private final SpannableString text;

    public Makeup(CharSequence text) {
        this.text = new SpannableString(text == null ? "" : text);
    }

    /** Colours {@code length} characters from {@code start} with a colour value (not a resource id). */
    public Makeup colorize(int start, int length, int color) {
        return span(new ForegroundColorSpan(color), start, length);
    }

    public Makeup boldify(int start, int length) {
        return span(new StyleSpan(Typeface.BOLD), start, length);
    }

    public Makeup strikethrough(int start, int length) {
        return span(new StrikethroughSpan(), start, length);
    }

    public Spannable apply() {
        return text;
    }

    private Makeup span(Object what, int start, int length) {
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(from + length, text.length()));
        if (to > from)
            text.setSpan(what, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
