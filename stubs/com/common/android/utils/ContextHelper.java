// Stand-in for the com.common.android.utils library (not served by any registry): ContextHelper
// keeps the application and the activity in front, so code without a context at hand can reach one.
package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public final class ContextHelper {

    private static Application application;
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private ContextHelper() {
    }

    /** Keeps the application; the activity comes later through {@link #setContext(Activity)}. */
    public static void with(Application app) {
        application = app;
    }

    /** Makes the given activity the one in front. */
    public static void setContext(Activity current) {
        activity = new WeakReference<>(current);
        if (application == null && current != null)
            application = current.getApplication();
    }

    /** The activity in front, else the application, else null. */
    public static Context getContext() {
        Activity current = getActivity();
        return current != null ? current : application;
    }

    /** The activity in front, or null once it is destroyed. */
    public static Activity getActivity() {
        Activity current = activity.get();
        if (current == null || current.isDestroyed())
            return null;
        return current;
    }

    public static FragmentActivity getFragmentActivity() {
        Activity current = getActivity();
        return current instanceof FragmentActivity ? (FragmentActivity) current : null;
    }

    public static AppCompatActivity getAppCompatActivity() {
        Activity current = getActivity();
        return current instanceof AppCompatActivity ? (AppCompatActivity) current : null;
    }

    public static Application getApplication() {
        return application;
    }

    /** Forgets the application and the activity. */
    public static void onTerminate() {
        activity = new WeakReference<>(null);
        application = null;
    }
}
