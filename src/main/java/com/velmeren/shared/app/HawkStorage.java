package com.velmeren.shared.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.hawk.Storage;

/**
 * Hawk's backing store: the serialized values Hawk hands over are kept as strings in the "Hawk2"
 * shared preferences. Writes are committed at once, so a value put before the process ends is
 * there on the next start.
 */
public class HawkStorage implements Storage {

    private static final String PREFERENCES_NAME = "Hawk2";

    private final SharedPreferences preferences;

    public HawkStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public <T> boolean put(String key, T value) {
        return preferences.edit().putString(key, String.valueOf(value)).commit();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key) {
        return (T) preferences.getString(key, null);
    }

    @Override
    public boolean delete(String key) {
        return preferences.edit().remove(key).commit();
    }

    @Override
    public boolean deleteAll() {
        return preferences.edit().clear().commit();
    }

    @Override
    public long count() {
        return preferences.getAll().size();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
