/*
 * Static accessors for environment settings: app id, auth id and key, and language read from
 * Android string resources, plus the user locale and a default date format.
 */
package com.velmeren.shared;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.common.android.utils.ContextHelper;

import java.util.Locale;
import java.util.Objects;

public abstract class IEnvironment {
    public static String getAppId() {
        // requireNonNull turns a missing context into an immediate NullPointerException before
        // getString is reached.
        return Objects.requireNonNull(ContextHelper.getContext()).getString(R.string.velmeren_app_id);
    }

    public static String getAuthId() {
        return Objects.requireNonNull(ContextHelper.getContext()).getString(R.string.velmeren_auth_id);
    }

    public static String getAuthKey() {
        return Objects.requireNonNull(ContextHelper.getContext()).getString(R.string.velmeren_auth_key);
    }

    public static java.util.Locale getLocale() {
        return LocalUser.getLocal();
    }

    public static String getFapcasLanguage() {
        return Objects.requireNonNull(ContextHelper.getApplication()).getString(R.string.velmeren_fapcas_language);
    }

    /**
     * A language-only locale with no country, built from the configured language string.
     */
    public static Locale getEnvironmentLocale() {
        return new Locale(getFapcasLanguage());
    }

    public static DatePickerFragment.DateFormat getDateFormat() {
        return DatePickerFragment.DateFormat.DDMMYYYY;
    }

}
