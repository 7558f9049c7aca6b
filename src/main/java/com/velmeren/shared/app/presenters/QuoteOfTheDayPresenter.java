/*
 * Loads the quote of the day from the horoscope repository, passing a task code through, and shows
 * the quote or the error on the attached view. Each request is kept in the CompositeSubscription
 * from setView, so overlapping loads run side by side; onDestroy detaches the view and cancels all
 * of them. The callbacks go through private methods that check the view again, because the answer
 * can arrive after onDestroy.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.QuoteOfTheDay;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenHoroscopeApiRepo;
import com.velmeren.shared.app.views.QuoteOfTheDayView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the quote of the day. It forwards the repository result to the attached view and
 * drops any result that arrives after the view is detached.
 */
public class QuoteOfTheDayPresenter implements Presenter {

    private QuoteOfTheDayView mView;
    private CompositeSubscription mSubscriptions;

    /**
     * Only the horoscope repository is used; the callback type comes from VelmerenApiRepo.
     */
    private VelmerenHoroscopeApiRepo mVelmerenHoroscopeApiRepo;

    public QuoteOfTheDayPresenter(final VelmerenHoroscopeApiRepo velmerenHoroscopeApiRepo) {
        this.mVelmerenHoroscopeApiRepo = velmerenHoroscopeApiRepo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Must run before loadQuoteOfTheDay, which adds to mSubscriptions.
     */
    public void setView(QuoteOfTheDayView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        // The view is cleared before cancelling, so a callback still running during cancellation
        // drops its result.
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * taskCode is handed to the repository unchanged.
     */
    public void loadQuoteOfTheDay(final int taskCode) {
        // Without a view nothing is requested, and mSubscriptions, which setView creates together
        // with the view, is not touched.
        if (mView == null) return;
        final Subscription subscription = mVelmerenHoroscopeApiRepo.getQuoteOfTheDay(taskCode, new VelmerenApiRepo.Callback<QuoteOfTheDay>() {
            @Override
            public void onSuccess(QuoteOfTheDay quote) {
                QuoteOfTheDayPresenter.this.onQuoteLoadSuccess(quote);
            }

            @Override
            public void onError(Exception exception) {
                QuoteOfTheDayPresenter.this.onQuoteLoadFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    private void onQuoteLoadSuccess(QuoteOfTheDay quote) {
        if (mView == null) return;
        mView.onQuoteLoadSuccess(quote);
    }

    private void onQuoteLoadFailed(Exception error) {
        if (mView == null) return;
        mView.onQuoteLoadFailed(error);
    }
}
