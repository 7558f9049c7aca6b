package com.velmeren.shared;

import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.network.localization.PhraseLanguage;
import com.velmeren.shared.app.ui.date.DatePickerFragment;

import java.util.Locale;

public class Environment extends IEnvironment {
    public static Currency getDefaultCurrency() {
        // Matches the device country's three-letter code against the Currency locales; anything
        // unmatched gives £.
        return Currency.byCountry(Locale.getDefault().getISO3Country());
    }

    public static Locale getLocaleFromCountry(String country) {
        try {
            // Language is always "de"; only the country comes from the argument. On failure the
            // error is reported, the user is logged out and a language-only locale is returned.
            return new Locale("de", country);
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
            return new Locale(getFapcasLanguage());
        }
    }



    // Returns the drawable resource id of the category icon, or 0 if unknown
    public static int getIconByName(String name) {
        // Names must match exactly and case-sensitively; unknown names return 0 and a null name
        // throws NullPointerException.
        int drawable = 0;
        switch (name) {
            case "Tarot":
                drawable = 2131165451;
                break;
            case "Medium":
                drawable = 2131165455;
                break;
            case "Psychic":
                drawable = 2131165458;
                break;
            case "Angels":
                drawable = 2131165448;
                break;
            case "Family & Home":
                drawable = 2131165456;
                break;
            case "Love & Relationships":
                drawable = 2131165459;
                break;
            case "Astrology":
                drawable = 2131165463;
                break;
            case "Career":
                drawable = 2131165464;
                break;
        }
        return drawable;
    }
    public static PhraseLanguage getPhraseAppDefaultLanguage(){
        return PhraseLanguage.deutsch;
    }


    public static PhraseLanguage getUsersPhraseappLanguage(){
        // Any default locale whose lower-cased string contains "de", such as "de_DE" or "en_DE",
        // selects German; everything else selects English.
        if(Locale.getDefault().toString().toLowerCase().contains("de"))
            return PhraseLanguage.deutsch;
        else
            return PhraseLanguage.english;
    }

    /**
     * A null language throws NullPointerException; constants without a case map to English.
     */
    private static PhraseLanguage getPhraseLanguage(SupportedLanguage language) {
        PhraseLanguage currentLanguage;
        switch (language) {
            case english:
                currentLanguage = PhraseLanguage.english;
                break;
            case deutsch:
                currentLanguage = PhraseLanguage.deutsch;
                break;
            default:
                currentLanguage = PhraseLanguage.english;
                break;
        }
        return currentLanguage;
    }

    /**
     * This static method hides, not overrides, the IEnvironment one, so callers going through
     * IEnvironment get DDMMYYYY instead.
     */
    public static DatePickerFragment.DateFormat getDateFormat() {
        return DatePickerFragment.DateFormat.ddmmyyyy;
    }
}
