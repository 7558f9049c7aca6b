/*
 * Static app defaults layered over IEnvironment: the default currency from the device country,
 * locale building, category icon lookup, translation-language choice and the date format. Its
 * static getDateFormat hides the parent's when called through Environment.
 */
package com.velmeren.shared;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.network.localization.PhraseLanguage;
import com.velmeren.shared.app.ui.date.DatePickerFragment;

import java.util.Locale;

public class Environment extends IEnvironment {
    /**
     * The device's ISO3 country goes through Currency.byCountry, so DEU or IRL give €, USA gives
     * $, and an unlisted country such as FRA falls back to £.
     */
    public static Currency getDefaultCurrency() {
        return Currency.byCountry(Locale.getDefault().getISO3Country());
    }

    /**
     * Pairs the German language with the given country; if construction throws, for example
     * NullPointerException on a null country, the exception goes to
     * Extensions.toCrashlyticsAndLogout and a language-only locale from getFapcasLanguage is
     * returned instead.
     */
    public static Locale getLocaleFromCountry(String country) {
        try {
            return new Locale("de", country);
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
            return new Locale(getFapcasLanguage());
        }
    }



    // Returns the drawable resource id of the category icon, or 0 if unknown
    public static int getIconByName(String name) {
        int drawable = 0;
        // Matching is exact and case-sensitive, and a null name throws NullPointerException from
        // the string switch.
        switch (name) {
            case "Tarot":
                drawable = R.drawable.category_tarot;
                break;
            case "Medium":
                drawable = R.drawable.category_medium;
                break;
            case "Psychic":
                drawable = R.drawable.category_psychic;
                break;
            case "Angels":
                drawable = R.drawable.category_angels;
                break;
            case "Family & Home":
                drawable = R.drawable.category_family;
                break;
            case "Love & Relationships":
                drawable = R.drawable.category_love;
                break;
            case "Astrology":
                drawable = R.drawable.category_astrology;
                break;
            case "Career":
                drawable = R.drawable.category_career;
                break;
        }
        return drawable;
    }
    public static PhraseLanguage getPhraseAppDefaultLanguage(){
        return PhraseLanguage.deutsch;
    }


    public static PhraseLanguage getUsersPhraseappLanguage(){
        // Any default locale whose lowercased text contains de picks deutsch, e.g. de_DE or de_AT,
        // while en_GB gives english.
        if(Locale.getDefault().toString().toLowerCase().contains("de"))
            return PhraseLanguage.deutsch;
        else
            return PhraseLanguage.english;
    }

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

    public static DatePickerFragment.DateFormat getDateFormat() {
        return DatePickerFragment.DateFormat.ddmmyyyy;
    }
}
