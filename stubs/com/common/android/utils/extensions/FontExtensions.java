// Stand-in for the com.common.android.utils library (not served by any registry): sets a typeface
// on text views, text input layouts and the text views inside view groups.
package com.common.android.utils.extensions;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class FontExtensions {

    private FontExtensions() {
    }

    public static void applyFont(Typeface typeface, View... views) {
        if (views == null)
            return;
        for (View view : views)
            applyFont(typeface, view);
    }

    static void applyFont(Typeface typeface, View view) {
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(typeface);
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                applyFont(typeface, group.getChildAt(i));
        }
    }
}
