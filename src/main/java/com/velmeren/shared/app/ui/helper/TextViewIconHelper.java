/*
 * Styles EditText fields as valid, invalid or neutral in two looks: a line look with textbox_line
 * drawables and a box look with edit_text_background drawables. Each style sets a tag, a text
 * colour and a background on the EditText or its TextInputLayout. The message variants first strip
 * extra children from the layout with cleanLayout and then append an error TextView, so repeated
 * calls do not stack messages. The setIntrinsicValidationIcon overloads pick the box style from a
 * boolean or from whether strings are empty.
 */
package com.velmeren.shared.app.ui.helper;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velmeren.advisorapp.R;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.MathExtensions;
import com.common.android.utils.extensions.ResourceExtensions;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.ui.FontCache;

public class TextViewIconHelper {

    private static Drawable validIcon;
    private static Drawable invalidIcon;

    public TextViewIconHelper() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    /**
     * Clears any earlier message first, then applies the plain line style; the layout itself gets
     * no background here.
     */
    public static void setValidIntrinsicIconLine(EditText editText, TextInputLayout layout) {
        cleanLayout(layout);

        setValidIntrinsicIconLine(editText);
        editText.setBackgroundResource(R.drawable.textbox_line);
    }

    public static void setValidIntrinsicIconLine(EditText editText) {
        editText.setTag(0);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.ui));
    }

    /**
     * When either argument is null, setInvalidIntrinsicIconLine does nothing, but the message
     * TextView is still built. With a null layout it is simply not attached.
     */
    public static void setInvalidIntrinsicIconLineWithMessage(EditText editText, TextInputLayout layout, String message) {
        cleanLayout(layout);
        setInvalidIntrinsicIconLine(editText, layout);

        TextView textView = new TextView(ContextHelper.getActivity());
        textView.setText(message);
        // The message spans the full width at its own height.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Top padding comes from heightBalken converted with dpToPx, and the left padding is kept.
        // Right and bottom reuse the compound padding, which equals plain padding here because no
        // compound drawables are set.
        int paddingVertical = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.heightBalken));
        textView.setPadding(
                textView.getPaddingLeft(),
                paddingVertical,
                textView.getCompoundPaddingRight(),
                textView.getCompoundPaddingBottom()
        );
        // The message uses 12sp text in the light font and error colour on a transparent
        // background, one point larger than the box variant's message.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.error));
        Resources resources = ResourceExtensions.getResources();
        textView.setBackgroundColor(resources.getColor(R.color.transparent));
        // addView failures are printed and swallowed, so the field keeps its invalid styling even
        // if the message cannot be attached.
        try {
            if (layout != null) {
                layout.addView(textView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Removes every child except the first one (the input field itself)
    private  static void cleanLayout(TextInputLayout layout) {
        if (layout == null) return;
        // Walks from the last index down to 1 so removals do not shift the indexes still to be
        // visited; with 3 children it removes index 2, then 1. A layout with zero or one child is
        // left unchanged.
        for (int i = layout.getChildCount() -1; i > 0; i--) {
            layout.removeViewAt(i);
        }
    }

    public static void setInvalidIntrinsicIconLine(EditText editText, TextInputLayout layout) {
        // Returns quietly on null input, whereas the normal and valid line methods dereference
        // their arguments directly.
        if (editText == null || layout == null) return;

        setInvalidIntrinsicIconLine(editText);
        editText.setBackgroundResource(R.drawable.textbox_red_line);
    }

    public static void setInvalidIntrinsicIconLine(EditText editText) {
        if (editText == null) return;

        // Tag 1 marks the invalid line state; the valid and normal line methods reset it to 0.
        editText.setTag(1);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.error));
    }

    public static void setNormalIntrinsicIconLine(EditText editText, TextInputLayout layout) {
        setNormalIntrinsicIconLine(editText);
        editText.setBackgroundResource(R.drawable.textbox_line);
    }


    public static void setNormalIntrinsicIconLine(EditText editText) {
        editText.setTag(0);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.ui));
    }

    /**
     * Clears a message left by setInvalidIntrinsicIconWithMessage before styling. layout must be
     * non-null because setBackgroundResource is called on it directly.
     */
    public static void setValidIntrinsicIcon(EditText editText, TextInputLayout layout) {
        editText.setTag(0);
        cleanLayout(layout);
        layout.setBackgroundResource(R.drawable.edit_text_background_valid);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.ui));
    }

    /**
     * Unlike the line variant, this leaves the EditText's tag and text colour untouched and
     * changes only the layout background before adding the message. cleanLayout tolerates a null
     * layout, but the setBackgroundResource call right after does not.
     */
    public static void setInvalidIntrinsicIconWithMessage(EditText editText, TextInputLayout layout, String message) {
        cleanLayout(layout);
        layout.setBackgroundResource(R.drawable.edit_text_background_invalid);
        TextView textView = new TextView(ContextHelper.getActivity());
        textView.setText(message);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int paddingVertical = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.heightBalken));
        // Left padding comes from smallSpace, and top and bottom both come from heightBalken, so
        // the message is indented with even vertical spacing.
        textView.setPadding(
                MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.smallSpace)),
                paddingVertical,
                textView.getCompoundPaddingRight(),
                paddingVertical
        );
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.error));
        try {
            layout.addView(textView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes tag 0 and does not call cleanLayout, so any earlier message view stays in the layout.
     */
    public static void setInvalidIntrinsicIcon(EditText editText, TextInputLayout layout) {
        editText.setTag(0);
        layout.setBackgroundResource(R.drawable.edit_text_background_invalid);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.error));
    }

    /**
     * invalid selects the error colour and otherwise the primary colour; the text is replaced in
     * both cases.
     */
    public static void setInvalidDescription(TextView textView, String text, boolean invalid) {
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), invalid ? R.color.error : R.color.primary));
    }

    public static void setValidIntrinsicIcon(EditText editText) {
        editText.setTag(0);
        editText.setBackgroundResource(R.drawable.edit_text_background_valid);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.ui));
    }

    /**
     * This is the only box-style method that writes tag 1.
     */
    public static void setInvalidIntrinsicIcon(EditText editText) {
        editText.setTag(1);
        editText.setBackgroundResource(R.drawable.edit_text_background_invalid);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.error));
    }

    public static void setNormalIntrinsicIcon(EditText editText, TextInputLayout layout) {
        editText.setTag(0);
        editText.setBackgroundResource(R.drawable.edit_text_background);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.ui));
    }

    public static void setNormalIntrinsicIcon(EditText editText) {
        editText.setTag(0);
        editText.setBackgroundResource(R.drawable.edit_text_background);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.ui));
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
        // null and "" both count as empty for TextUtils.isEmpty, and that result is passed on as
        // the boolean.
        setIntrinsicValidationIcon(editText, layout, TextUtils.isEmpty(value));
    }

    public static void setIntrinsicValidationIcon(EditText editText, String value) {
        setIntrinsicValidationIcon(editText, TextUtils.isEmpty(value));
    }

    public static void setIntrinsicValidationIcon(EditText editText, TextInputLayout layout, String... values) {
        // allEmpty stays true unless some value is non-empty, and an empty argument list leaves it
        // true; for example, (null, "") gives true and ("", "a") gives false.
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
