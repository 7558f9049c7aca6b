// Stand-in for the com.common.android.utils library (not served by any registry): showing, hiding
// and styling views, watching text, context menus, focus and e-mail intents.
package com.common.android.utils.extensions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.android.utils.ContextHelper;

import java.util.List;

import io.reactivex.Observable;

public final class ViewExtensions {

    private ViewExtensions() {
    }

    // region visibility

    public static void showViews(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    /** Shows the views when {@code show} holds, else removes them from the layout (GONE). */
    public static void showViews(boolean show, View... views) {
        setVisibility(show ? View.VISIBLE : View.GONE, views);
    }

    /** Hides the views but keeps their space (INVISIBLE). */
    public static void hideViews(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    /** Hides the views and their space (GONE). */
    public static void hideViewsCompletely(View... views) {
        setVisibility(View.GONE, views);
    }

    /** Removes the views from the layout when {@code hide} holds, else shows them. */
    public static void hideViewsCompletely(boolean hide, View... views) {
        setVisibility(hide ? View.GONE : View.VISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null)
            return;
        for (View view : views)
            if (view != null)
                view.setVisibility(visibility);
    }

    // endregion

    // region fonts

    public static void setFont(View view, Typeface typeface) {
        FontExtensions.applyFont(typeface, view);
    }

    public static void setFont(Typeface typeface, View... views) {
        FontExtensions.applyFont(typeface, views);
    }

    public static void setFont(List<? extends View> views, Typeface typeface) {
        if (views == null)
            return;
        for (View view : views)
            FontExtensions.applyFont(typeface, view);
    }

    // endregion

    /** Emits the text of the view after each change, until disposed. */
    public static Observable<String> changeListener(TextView textView) {
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!emitter.isDisposed())
                        emitter.onNext(s.toString());
                }
            };
            textView.addTextChangedListener(watcher);
            emitter.setCancellable(() -> textView.removeTextChangedListener(watcher));
        });
    }

    /** Registers the view for the fragment's context menu and opens that menu on a click. */
    public static void addContextMenu(View view, Fragment fragment) {
        if (view == null)
            return;
        fragment.registerForContextMenu(view);
        view.setOnClickListener(View::showContextMenu);
    }

    /** Gives the view the focus and shows the keyboard for it. */
    public static void focusView(View view, Fragment fragment) {
        if (view == null)
            return;
        view.requestFocus();
        Context context = fragment != null && fragment.getContext() != null ? fragment.getContext() : view.getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The content view of the activity in front (android.R.id.content), or null. */
    public static View getContentRoot() {
        Activity activity = ContextHelper.getActivity();
        return activity != null ? activity.findViewById(android.R.id.content) : null;
    }

    /**
     * On a touch outside a focused one of the views, that view loses the focus and the keyboard
     * is hidden.
     */
    public static void hideOnLostFocus(MotionEvent event, View... views) {
        if (event == null || views == null || event.getAction() != MotionEvent.ACTION_DOWN)
            return;
        Rect bounds = new Rect();
        for (View view : views) {
            if (view == null || !view.hasFocus())
                continue;
            view.getGlobalVisibleRect(bounds);
            if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                view.clearFocus();
                DeviceExtensions.hideKeyboard(view);
            }
        }
    }

    /**
     * Opens a chooser of e-mail apps with a new mail; the activity in front gets the result
     * under {@code requestCode}.
     */
    public static void sendEmail(String to, String subject, CharSequence body, int requestCode, String chooserTitle) {
        Activity activity = ContextHelper.getActivity();
        if (activity == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (to != null && !to.isEmpty())
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), requestCode);
    }
}
