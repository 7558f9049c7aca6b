/*
 * Two app languages with display labels and no label resource (id 0); valueOfLabel matches
 * case-insensitively and, like getDefault, falls back to english, while a null label throws
 * NullPointerException.
 */
package com.velmeren.shared;

public enum SupportedLanguage implements ISupportedLanguage {
    english("English"),
    deutsch("Deutsch");

    private final String label;


    SupportedLanguage(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getLabelResourceId() {
        return 0;
    }

    public static SupportedLanguage getDefault() {
        return english;
    }


    public static SupportedLanguage valueOfLabel(String label) {
        for (SupportedLanguage value : values()) {
            if (label.equalsIgnoreCase(value.label)) {
                return value;
            }
        }
        return english;
    }
}
