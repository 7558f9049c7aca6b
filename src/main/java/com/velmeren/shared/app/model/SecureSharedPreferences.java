package com.velmeren.shared.app.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences that hold the login credentials, apart from Hawk so that clearing Hawk keeps
 * them. They are private to the app. preferences stays null when no context is at hand, and
 * callers then store and read nothing.
 */
public class SecureSharedPreferences {

    public final SharedPreferences preferences;

    public SecureSharedPreferences(Context context, String name) {
        preferences = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
