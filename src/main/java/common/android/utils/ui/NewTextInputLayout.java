package common.android.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The text input layout of the app's forms; the forms set its hint, error and font like those of
 * a TextInputLayout.
 */
public class NewTextInputLayout extends TextInputLayout {

    public NewTextInputLayout(Context context) {
        super(context);
    }

    public NewTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
