/*
 * Applies valid, invalid or neutral styling to an EditText. Each style sets the view's tag, a
 * background drawable and a text colour. Overloads taking a TextInputLayout put the background on
 * the layout, while the others put it on the EditText itself. The setIntrinsicValidationIcon
 * overloads choose between the valid and invalid style from a boolean, or from whether strings are
 * empty. All members are static and the constructor throws, so the class is used without an
 * instance.
 */
package com.velmeren.shared.app.ui.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.google.android.material.textfield.TextInputLayout;

public class InstrinsIconHelper {

    private static Drawable validIcon;
    private static Drawable invalidIcon;

    public InstrinsIconHelper() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    /**
     * Tag 1 is written only by setInvalidIntrinsicIcon(EditText); every other method here writes
     * 0, so code reading the tag sees 1 only after that overload.
     */
    public static void setValidIntrinsicIcon(EditText editText, TextInputLayout layout) {
        editText.setTag(0);

        // The background goes on the layout, leaving the EditText's own background unchanged.
        layout.setBackgroundResource(R.drawable.edit_text_background_valid);
        Context context = editText.getContext();
        editText.setTextColor(ContextCompat.getColor(context, DebugMenu.isViversum() ? R.color.ui : R.color.ui));
    }

    public static void setInvalidIntrinsicIcon(EditText editText, TextInputLayout layout) {
        editText.setTag(0);

        layout.setBackgroundResource(R.drawable.edit_text_background_invalid);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.error));
    }

    public static void setValidIntrinsicIcon(EditText editText) {
        editText.setTag(0);
        editText.setBackgroundResource(R.drawable.edit_text_background_valid);
        Context context = editText.getContext();
        editText.setTextColor(ContextCompat.getColor(context, DebugMenu.isViversum() ? R.color.ui : R.color.ui));
    }

    public static void setInvalidIntrinsicIcon(EditText editText) {
        editText.setTag(1);
        editText.setBackgroundResource(R.drawable.edit_text_background_invalid);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.error));
    }

    public static void setNormalIntrinsicIcon(EditText editText, TextInputLayout layout) {
        editText.setTag(0);
        layout.setBackgroundResource(R.drawable.edit_text_background);
        Context context = editText.getContext();
        editText.setTextColor(ContextCompat.getColor(context, DebugMenu.isViversum() ? R.color.ui : R.color.ui));
    }

    public static void setNormalIntrinsicIcon(EditText editText) {
        editText.setTag(0);
        editText.setBackgroundResource(R.drawable.edit_text_background);
        Context context = editText.getContext();
        editText.setTextColor(ContextCompat.getColor(context, DebugMenu.isViversum() ? R.color.ui : R.color.ui));
    }

    public static void setIntrinsicValidationIcon(EditText editText, TextInputLayout layout, boolean valid) {

        if (valid) {
            setValidIntrinsicIcon(editText, layout);
        } else {
            setInvalidIntrinsicIcon(editText, layout);
        }
    }

    public static void setIntrinsicValidationIcon(EditText editText, boolean valid) {

        if (valid) {
            setValidIntrinsicIcon(editText);
        } else {
            setInvalidIntrinsicIcon(editText);
        }
    }

    public static void setIntrinsicValidationIcon(EditText editText, TextInputLayout layout, String value) {
        // TextUtils.isEmpty is true for both null and "", so a null value takes the same branch as
        // an empty one.
        setIntrinsicValidationIcon(editText, layout, TextUtils.isEmpty(value));
    }

    public static void setIntrinsicValidationIcon(EditText editText, String value) {
        setIntrinsicValidationIcon(editText, TextUtils.isEmpty(value));
    }

    public static void setIntrinsicValidationIcon(EditText editText, TextInputLayout layout, String... values) {
        // allEmpty starts true and turns false at any non-empty string. With no arguments it stays
        // true. For example, (null, "") gives true and ("", "x") gives false, and the result goes
        // to the boolean overload. A null array, as opposed to no arguments, throws
        // NullPointerException in the loop.
        Boolean allEmpty = true;

        for (String val : values) {
            if (!TextUtils.isEmpty(val)) {
                allEmpty = false;
            }
        }

        setIntrinsicValidationIcon(editText, layout, allEmpty);
    }

    public static void setIntrinsicValidationIcon(EditText editText, String... values) {
        Boolean allEmpty = true;

        for (String val : values) {
            if (!TextUtils.isEmpty(val)) {
                allEmpty = false;
            }
        }

        setIntrinsicValidationIcon(editText, allEmpty);
    }
}
