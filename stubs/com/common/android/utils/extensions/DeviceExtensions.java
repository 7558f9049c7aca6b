// Stand-in for the com.common.android.utils library (not served by any registry): the soft
// keyboard of the current activity (ContextHelper).
package com.common.android.utils.extensions;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.common.android.utils.ContextHelper;

public final class DeviceExtensions {

    private DeviceExtensions() {
    }

    /** Hides the keyboard of the activity in front, whichever view has the focus. */
    public static void hideKeyboard() {
        Activity activity = ContextHelper.getActivity();
        if (activity == null)
            return;
        View focused = activity.getCurrentFocus();
        hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }

    /** Hides the keyboard shown for the window of the given view. */
    public static void hideKeyboard(View view) {
        if (view == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
