// Stand-in for the com.common.android.utils library (not served by any registry): checks of a
// card's security code and expiry date.
package com.common.android.utils.extensions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CreditCardValidationExtensions {

    private CreditCardValidationExtensions() {
    }

    /** Three or four digits. */
    public static boolean isValidCvv(String cvv) {
        return cvv != null && cvv.matches("\\d{3,4}");
    }

    /** True when the card expires in the current month or later (a card is valid to its month's end). */
    public static boolean isValidDateExpirationDate(Date expirationDate, Locale locale) {
        if (expirationDate == null)
            return false;
        Locale calendarLocale = locale != null ? locale : Locale.getDefault();
        Calendar expiry = Calendar.getInstance(calendarLocale);
        expiry.setTime(expirationDate);
        Calendar now = Calendar.getInstance(calendarLocale);
        int expiryYear = expiry.get(Calendar.YEAR);
        int currentYear = now.get(Calendar.YEAR);
        return expiryYear > currentYear
                || (expiryYear == currentYear && expiry.get(Calendar.MONTH) >= now.get(Calendar.MONTH));
    }
}
