/*
 * Wraps Firebase Remote Config in static methods. init applies settings and local XML defaults,
 * then starts an asynchronous fetch. On success it activates the fetched values, and in every case
 * it reports the result to an optional callback. The getters call init(null) on first use.
 * mIsInitFinished becomes true as soon as the fetch is started, not when it completes. Reads made
 * before activation therefore return the defaults or earlier activated values.
 */
package common.android.utils.helpers;

import android.util.Log;

import com.velmeren.advisorapp.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseRemoteConfigUtil {

    private static final String TAG = FirebaseRemoteConfigUtil.class.getSimpleName();

    public interface FetchCallback {
        void onFetchComplete(boolean isSuccess);
    }

    private static boolean mIsInitFinished;
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static void init(FetchCallback listener) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // Set default Remote Config parameter values.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // 300 seconds: a fetch within this window can be served from the cache.
        long cacheExpiration = 5 * 60;  // 5 minutes in seconds
        // If in developer mode cacheExpiration is set to 0 so each fetch will retrieve values from
        // the server
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "Firebase Remote config Fetch Succeeded");

                // Once the config is successfully fetched it must be activated before the newly
                // fetched values are used
                mFirebaseRemoteConfig.activateFetched();
            } else {
                Log.e(TAG, "Firebase Remote config Fetch failed", task.getException());
            }
            // The listener is null when init is reached through a getter, so the check is
            // required.
            if (listener != null) {
                listener.onFetchComplete(task.isSuccessful());
            }
        });

        mIsInitFinished = true;
    }

    /**
     * The getters return the value for the key from the active config, or from the defaults if it
     * has not yet been activated.
     */
    public static long getLong(String key) {
        if (!mIsInitFinished) {
            init(null);
        }
        return mFirebaseRemoteConfig.getLong(key);
    }

    public static boolean getBoolean(String key) {
        if (!mIsInitFinished) {
            init(null);
        }
        return mFirebaseRemoteConfig.getBoolean(key);
    }

    public static String getString(String key) {
        if (!mIsInitFinished) {
            init(null);
        }
        return mFirebaseRemoteConfig.getString(key);
    }
}
