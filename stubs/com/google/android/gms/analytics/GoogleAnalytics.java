// Stand-in for Google Analytics for Android (com.google.android.gms.analytics; its
// play-services-analytics-impl isn't served by any registry): trackers keep their hits in
// memory; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private volatile boolean mDryRun;
    private volatile boolean mAppOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public void setDryRun(boolean dryRun) {
        mDryRun = dryRun;
    }

    public void setAppOptOut(boolean optOut) {
        mAppOptOut = optOut;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** Hits are kept only when neither dry run nor opt-out is set. */
    boolean keepsHits() {
        return !mDryRun && !mAppOptOut;
    }
}
