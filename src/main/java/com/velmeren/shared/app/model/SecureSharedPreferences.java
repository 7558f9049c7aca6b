package com.velmeren.shared.app.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences that hold the login credentials, apart from Hawk so that clearing Hawk keeps
 * them. They are private to the app. editor stays null when no context is at hand, and callers
 * then store and read nothing.
 */
public class SecureSharedPreferences {

    public final SharedPreferences editor;

    public SecureSharedPreferences(Context context, String name) {
        editor = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
