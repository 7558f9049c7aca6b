// Stand-in for the com.common.android.utils library (not served by any registry): keeps the app's
// chosen locale and applies it to configurations and activities.
package com.common.android.utils.extensions;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.ContextThemeWrapper;

import java.util.Locale;

public final class LocaleExtensions {

    private static Locale locale;

    private LocaleExtensions() {
    }

    /** Chooses the app's locale and makes it the JVM default. */
    public static void setLocale(Locale newLocale) {
        locale = newLocale;
        if (newLocale != null)
            Locale.setDefault(newLocale);
    }

    /**
     * Makes a new activity (or other wrapper) use the chosen locale. Must run before its resources
     * are first read, e.g. in its constructor.
     */
    public static void updateConfig(ContextThemeWrapper wrapper) {
        if (locale == null)
            return;
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        try {
            wrapper.applyOverrideConfiguration(configuration);
        } catch (IllegalStateException e) {
            Log.w("LocaleExtensions", "locale not applied to " + wrapper + ": " + e.getMessage());
        }
    }

    /** Applies the chosen locale to the given configuration and the context's resources. */
    @SuppressWarnings("deprecation")
    public static void updateConfig(Context context, Configuration configuration) {
        if (locale == null)
            return;
        Locale.setDefault(locale);
        Configuration updated = new Configuration(configuration);
        updated.setLocale(locale);
        Resources resources = context.getResources();
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
    }
}
