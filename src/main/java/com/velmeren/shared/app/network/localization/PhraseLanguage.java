package com.velmeren.shared.app.network.localization;

/**
 * The languages of the PhraseApp translations, with the PhraseApp locale code of each.
 */
public enum PhraseLanguage {
    deutsch("de"),
    english("en");

    private final String localeCode;

    PhraseLanguage(String localeCode) {
        this.localeCode = localeCode;
    }

    public String getLocaleCode() {
        return localeCode;
    }
}
