/*
 * Lazily created singleton that sends Google Analytics events and screen views and logs Firebase
 * Analytics events. init must run before tracking. It creates the GA tracker and the Firebase
 * instance once, then applies remote-config flags that switch Firebase collection on or off, set
 * GA dry run and opt-out, and gate both GA track methods.
 */
package common.android.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.velmeren.advisorapp.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.android.utils.helpers.FirebaseRemoteConfigUtil;

public class EventTracker implements IEventTracker {
    private static EventTracker mInstance;
    private Tracker mGATracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    private boolean mIsInitialized;

    /**
     * Starts true so the first init creates the GA tracker; init then replaces it with the
     * track_analytics remote-config value.
     */
    private boolean isGAEventsEnabled = true;

    private EventTracker() {

    }

    /**
     * Created on the first call, and the synchronized re-check keeps two racing threads from both
     * constructing it.
     */
    public static EventTracker getInstance() {
        if (mInstance == null) {
            synchronized (EventTracker.class) {
                if (mInstance == null) {
                    mInstance = new EventTracker();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // The tracker is created only once and only while GA is enabled, and later init calls
        // reuse it.
        if (isGAEventsEnabled && mGATracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
            ga.setDryRun(false);
            ga.setAppOptOut(false);

            this.mGATracker = ga.newTracker(context.getString(R.string.google_analytics_token));
        }
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        // These lines run on every init, so calling init again re-reads both remote-config flags.
        // Dry run and opt-out both take the inverse of track_analytics: a false value disables
        // sending and makes both track methods return early.
        mIsInitialized = true;
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(FirebaseRemoteConfigUtil.getBoolean("track_firebase_analytics"));
        boolean enableAnalytics = FirebaseRemoteConfigUtil.getBoolean("track_analytics");
        GoogleAnalytics.getInstance(context).setDryRun(!enableAnalytics);
        GoogleAnalytics.getInstance(context).setAppOptOut(!enableAnalytics);
        isGAEventsEnabled = enableAnalytics;
    }

    @Override
    public void track(String viewName, String eventCategory, String eventAction, String eventLabel) {
        if (!isGAEventsEnabled) {
            return;
        }
        if (mIsInitialized) {
            // The screen name is set only for this hit and cleared afterwards so later hits on the
            // shared tracker don't inherit it.
            this.mGATracker.setScreenName(viewName);
            this.mGATracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventCategory)
                    .setAction(eventAction)
                    .setLabel(eventLabel)
                    .build());
            this.mGATracker.setScreenName(null);
        }
    }

    public void track(String viewName) {
        if (!isGAEventsEnabled) {
            return;
        }
        if (mIsInitialized) {
            mGATracker.setScreenName(viewName);
            mGATracker.send(new HitBuilders.ScreenViewBuilder().build());
            mGATracker.setScreenName(null);
        }
    }

    /**
     * Has no initialized or enabled check and relies on mFirebaseAnalytics, which only init
     * assigns, so init must run first. A null bundle is sent as an empty Bundle.
     */
    public void trackFirebaseEvent(String name, Bundle bundle) {
        if (bundle == null) {
            mFirebaseAnalytics.logEvent(name, new Bundle());
        } else {
            mFirebaseAnalytics.logEvent(name, bundle);
        }
    }
}
