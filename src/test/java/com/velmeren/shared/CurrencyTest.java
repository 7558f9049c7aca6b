/*
 * Checks Currency's lookup by country code and by abbreviation, and how an amount is formatted as
 * text.
 */
package com.velmeren.shared;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Prices and balances are shown in the currency of the user's country. */
public class CurrencyTest {

    @Test
    public void countryCodesPickTheirCurrencyAndUnknownFallsBackToPound() {
        assertEquals(Currency.$, Currency.byCountry("USA"));
        // The lower-case "can" still matches, so the country lookup ignores case.
        assertEquals(Currency.C$, Currency.byCountry("can"));
        assertEquals(Currency.€, Currency.byCountry("IRL"));
        assertEquals(Currency.€, Currency.byCountry("DEU"));
        assertEquals(Currency.£, Currency.byCountry("GBR"));
        assertEquals(Currency.£, Currency.byCountry("XYZ"));
    }

    @Test
    public void abbreviationsMatchIgnoringCase() {
        assertEquals(Currency.A$, Currency.byAbbreviation("aud"));
        assertEquals(Currency.€, Currency.byAbbreviation("EUR"));
        // JPY has no constant of its own in this test and falls back to £, as unknown countries
        // do.
        assertEquals(Currency.£, Currency.byAbbreviation("JPY"));
    }

    @Test
    public void formatPutsASpaceAfterTheSymbol() {
        // Always two decimals: 1.5f becomes "$ 1.50" and 12f becomes "£ 12.00".
        assertEquals("$ 1.50", Currency.$.format(1.5f));
        assertEquals("£ 12.00", Currency.£.format(12f));
    }
}
