/*
 * Static helpers that read what the Robolectric-run customer screens show: the fragment in the
 * main container and its class name, the first shown view with an id, and the latest showing
 * dialog with its visible texts. shown searches depth-first from the window's decor view, stopping
 * at the first match.
 */
package com.velmeren.shared.app.cust;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velmeren.shared.app.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** Finding what the customer screens show, for the tests of this package. */
final class CustView {

    private CustView() {
    }

    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.velmeren.advisorapp.R.id.fragment_container);
    }

    static String screen(MainActivity activity) {
        Fragment fragment = current(activity);
        return fragment == null ? "none" : fragment.getClass().getSimpleName();
    }

    /** The first shown view with that id under the activity's window, or null. */
    static View shown(MainActivity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    private static View find(View view, int id) {
        // A hidden view ends the search of its whole subtree, so views inside a hidden parent are
        // never returned.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric's latest dialog may already be dismissed; only a showing one is returned, so
        // dialogTexts then gives an empty string.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String dialogTexts() {
        Dialog dialog = dialog();
        return dialog == null ? "" : String.join(" | ", com.velmeren.shared.app.AppRun.visibleTexts(dialog.getWindow().getDecorView()));
    }
}
