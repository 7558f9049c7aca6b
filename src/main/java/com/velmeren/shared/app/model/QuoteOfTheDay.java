/*
 * Holds a quote of the day as an immutable value: the constructor sets all five fields once, and
 * only getters read them.
 */
package com.velmeren.shared.app.model;

/**
 * The quote of the day: its picture, its two lines and the time it is valid in.
 */
public class QuoteOfTheDay {

    private final String imageUrl;
    private final String quoteLine1;
    private final String quoteLine2;
    /**
     * validFrom and validTo are boxed Longs, so either may be null, and a caller that unboxes them
     * to long must check for null first.
     */
    private final Long validFrom;
    private final Long validTo;

    public QuoteOfTheDay(String imageUrl, String quoteLine1, String quoteLine2, Long validFrom, Long validTo) {
        this.imageUrl = imageUrl;
        this.quoteLine1 = quoteLine1;
        this.quoteLine2 = quoteLine2;
        this.validFrom = validFrom;
        this.validTo = validTo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQuoteLine1() {
        return quoteLine1;
    }

    public String getQuoteLine2() {
        return quoteLine2;
    }

    public Long getValidFrom() {
        return validFrom;
    }

    public Long getValidTo() {
        return validTo;
    }
}
