// Stand-in for the com.common.android.utils library (not served by any registry): toasts on the
// current context (ContextHelper), from any thread.
package com.common.android.utils.extensions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.common.android.utils.ContextHelper;

public final class ToastExtensions {

    private ToastExtensions() {
    }

    public static void toast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /** A longer toast for information the user should read. */
    public static void showInfoToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        if (message == null)
            return;
        Runnable showToast = () -> {
            Context context = ContextHelper.getContext();
            if (context == null) {
                Log.w("ToastExtensions", "no context for toast: " + message);
                return;
            }
            Toast.makeText(context, message, duration).show();
        };
        if (Looper.myLooper() == Looper.getMainLooper())
            showToast.run();
        else
            new Handler(Looper.getMainLooper()).post(showToast);
    }
}
