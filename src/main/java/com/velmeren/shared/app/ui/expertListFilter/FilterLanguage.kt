/*
 * Lists the language filter options, each tied to a string resource id for its display name, with
 * Alle_Sprachen as the all-languages entry and Other as a catch-all. The companion lookup maps a
 * shown name back to its constant by resolving every entry's resource through the context's
 * localizationStr and comparing the results.
 */
package com.velmeren.shared.app.ui.expertListFilter

import android.content.Context

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localizationStr

import kotlin.jvm.JvmStatic

enum class FilterLanguage(val translation: Int) {
    Alle_Sprachen(R.string.filter_lang_all),
    German(R.string.filter_lang_german),
    Bosnian(R.string.filter_lang_bosnian),
    Bulgarian(R.string.filter_lang_bulgarian),
    Danish(R.string.filter_lang_danish),
    English(R.string.filter_lang_english),
    Finnish(R.string.filter_lang_finnish),
    French(R.string.filter_lang_french),
    Greek(R.string.filter_lang_greek),
    Italian(R.string.filter_lang_italian),
    Croatian(R.string.filter_lang_croatian),
    Kurdish(R.string.filter_lang_kurdish),
    Dutch(R.string.filter_lang_dutch),
    Polish(R.string.filter_lang_polish),
    Portuguese(R.string.filter_lang_portuguese),
    Romanian(R.string.filter_lang_romanian),
    Russian(R.string.filter_lang_russian),
    Swissgerman(R.string.filter_lang_swissgerman),
    Serbian(R.string.filter_lang_serbian),
    Slovakian(R.string.filter_lang_slovakian),
    Slovenian(R.string.filter_lang_slovenian),
    Spanish(R.string.filter_lang_spanish),
    Czech(R.string.filter_lang_czech),
    Turkish(R.string.filter_lang_turkish),
    Hungarian(R.string.filter_lang_hungarian),
    Other(R.string.filter_lang_other);

        companion object {
            @JvmStatic
            fun getFilterLanguageByGermanTranslation(language: String?, context: Context): FilterLanguage {
                for (lang in values()) {
                    // Entries are checked in declaration order, and the first resolved string that
                    // equals language exactly, case included, wins.
                    if (language.equals(context.localizationStr(lang.translation))) {
                        return lang
                    }
                }
        // Any name that matches no entry falls back to Alle_Sprachen, not Other.
        return Alle_Sprachen
    }
}
}
