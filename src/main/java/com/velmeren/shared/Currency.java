/*
 * Maps a few currencies to an abbreviation code and a locale, formats amounts with that locale's
 * currency formatter, and resolves a currency from an abbreviation or a three-letter country code,
 * falling back to £ when nothing matches.
 */
package com.velmeren.shared;

import java.text.NumberFormat;
import java.util.Locale;

public enum Currency {
    £("%s", "GBP", Locale.UK),
    €("%s", "EUR", Locale.GERMANY),
    $("%s", "USD", Locale.US),
    A$("A%s", "AUD", new Locale("aus", "AU")),
    C$("C%s", "CAD", Locale.CANADA);

    private final String format;
    public final String abbreviation;
    private final Locale mCurrencyLocale;

    Currency(String format, String abbreviation, Locale mCurrencyLocale) {
        this.format = format;
        this.abbreviation = abbreviation;
        this.mCurrencyLocale = mCurrencyLocale;
    }

    /**
     * Derives the symbol by formatting zero and stripping 0.00, then puts a space after it; for £
     * and 12.5, zero gives £0.00, the symbol is £, and the result is £ 12.50.
     */
    public String format(float value) {
        NumberFormat en = NumberFormat.getCurrencyInstance(mCurrencyLocale);
        en.setMinimumFractionDigits(2);
        String signSymbol = en.format(0.0).replace("0.00", "");
        return en.format(value)
                .replace(signSymbol, signSymbol + " ")
                .trim();
    }

    public String getFormat() {
        return format;
    }

    public static Currency byAbbreviation(String abbreviation) {
        for (Currency currency : Currency.values()) {
            if (abbreviation.equalsIgnoreCase(currency.abbreviation)) {
                return currency;
            }
        }
        return £;
    }

    /**
     * A null country throws NullPointerException; codes are compared with each locale's ISO3
     * country, so GBR, DEU, USA, AUS and CAN match, and IRL is mapped separately.
     */
    public static Currency byCountry(String country) {
        for (Currency currency : Currency.values()) {
            if (country.equalsIgnoreCase(currency.mCurrencyLocale.getISO3Country())) {
                return currency;
            }
        }
        if (country.equalsIgnoreCase("IRL")) return €;
        return £;
    }
}
