package com.velmeren.shared.app.network.horoscope;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Values of the horoscope content request.
 */
public class HoroscopeRequest {

    private static final String BIRTHDAY_FORMAT = "yyyy-MM-dd";

    private HoroscopeRequest() {
    }

    /**
     * The "date" field of a horoscope by birthday: the day of the given time in UTC, the time zone
     * the request names, e.g. "1985-04-23".
     */
    public static String getFormattedBirthdayString(long birthday) {
        SimpleDateFormat format = new SimpleDateFormat(BIRTHDAY_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(birthday));
    }
}
