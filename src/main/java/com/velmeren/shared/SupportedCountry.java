/*
 * Five supported countries, each holding an English label, a string resource id for a translated
 * name and a date pattern; US puts month first, the rest day first. Patterns are compiled once per
 * constant and reused by format, and lookups by label fall back to UK.
 */
package com.velmeren.shared;

import com.velmeren.advisorapp.R;
import com.common.android.utils.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public enum SupportedCountry implements ISupportedCountry {
    UK("United Kingdom", R.string.country_united_kingdom, "dd/MM/yyyy"),IE("Ireland", R.string.country_ireland, "dd/MM/yyyy"),
    US("United States", R.string.country_united_states,"MM/dd/yyyy"), AU("Australia", R.string.country_australia, "dd/MM/yyyy"), CA("Canada", R.string.country_canada,  "dd/MM/yyyy");
    private final String label;
    private final int resId;
    private final SimpleDateFormat dateFormat;

    SupportedCountry(String label, int resId, String dateFormat) {
        this.label = label;
        this.resId = resId;
        // The SimpleDateFormat takes the default locale in effect when the enum is first
        // initialized.
        this.dateFormat = new SimpleDateFormat(dateFormat);
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    @Override
    public String format(Date date) {
        return dateFormat.format(date);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getLabelResourceId() {
        return resId;
    }

    public String getLocalizedString() {
        // The -1 sentinel means no translated name, so the English label is used; any other id is
        // read through the current context.
        if (resId == -1) {
            return label;
        }
        return ContextHelper.getContext().getString(resId);
    }

    public static SupportedCountry getDefaultCountry() {
        return UK;
    }

    /**
     * Case-insensitive match on the English label; a null label throws NullPointerException.
     */
    public static SupportedCountry valueOfLabel(String label) {
        for (SupportedCountry value : values()) {
            if (label.equalsIgnoreCase(value.label)) {
                return value;
            }
        }
        return UK;
    }
}
