package com.velmeren.shared;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A country the app offers: its label, the string resource of the label and the date format used
 * there.
 */
public interface ISupportedCountry {

    SimpleDateFormat getDateFormat();

    String format(Date date);

    String getLabel();

    int getLabelResourceId();
}
