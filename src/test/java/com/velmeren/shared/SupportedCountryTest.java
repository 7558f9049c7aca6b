/*
 * Checks SupportedCountry's date format per country and its label lookup, including the UK
 * fallback for unknown labels and as the default country.
 */
package com.velmeren.shared;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Dates are shown in the format of the user's country; unknown countries fall back to the UK. */
public class SupportedCountryTest {

    @Test
    public void datesUseTheCountrysOrder() {
        // Calendar months are zero-based constants, so this is 7 March 2024. Day and month differ,
        // so the expected strings show the order: month first for US, day first for UK and CA.
        Calendar date = new GregorianCalendar(2024, Calendar.MARCH, 7);
        assertEquals("03/07/2024", SupportedCountry.US.format(date.getTime()));
        assertEquals("07/03/2024", SupportedCountry.UK.format(date.getTime()));
        assertEquals("07/03/2024", SupportedCountry.CA.format(date.getTime()));
    }

    @Test
    public void labelsMatchIgnoringCaseAndUnknownFallsBackToUk() {
        assertEquals(SupportedCountry.IE, SupportedCountry.valueOfLabel("ireland"));
        assertEquals(SupportedCountry.AU, SupportedCountry.valueOfLabel("Australia"));
        assertEquals(SupportedCountry.UK, SupportedCountry.valueOfLabel("Narnia"));
        // The default country is UK, the same as the fallback for an unknown label.
        assertEquals(SupportedCountry.UK, SupportedCountry.getDefaultCountry());
    }
}
