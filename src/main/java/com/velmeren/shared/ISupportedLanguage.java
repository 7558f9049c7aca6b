package com.velmeren.shared;

/**
 * A language the app offers: its label and the string resource of the label, 0 when it has none.
 */
public interface ISupportedLanguage {

    String getLabel();

    int getLabelResourceId();
}
