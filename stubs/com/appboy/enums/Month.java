// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): months in
// java.util.Calendar order.
package com.appboy.enums;

public enum Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    /** The month for a java.util.Calendar month number (0 = January), or null outside 0..11. */
    public static Month getMonth(int calendarMonth) {
        Month[] months = values();
        return calendarMonth >= 0 && calendarMonth < months.length ? months[calendarMonth] : null;
    }
}
