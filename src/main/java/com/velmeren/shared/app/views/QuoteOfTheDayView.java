package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.QuoteOfTheDay;

/**
 * Success and failure callbacks for loading the quote of the day.
 */
public interface QuoteOfTheDayView {

    void onQuoteLoadSuccess(QuoteOfTheDay quote);

    void onQuoteLoadFailed(Exception e);
}
