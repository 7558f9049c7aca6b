// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig; the served version's API
// doesn't fit the code). The values the run that hosts the app sets stand for the server's; a
// key the run didn't set gives the default from the xml resource handed to setDefaults(int)
// (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>), else 0, false or "". No network.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

    /** What the "server" holds: the values the run sets. */
    private static final Map<String, String> sRemoteValues = new HashMap<>();

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActive = new HashMap<>();
    private Map<String, String> mFetched;
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    /**
     * Sets values as the server would answer them, for the run that hosts the app. They count as
     * fetched and activated at once (as an earlier session would have left them), and each later
     * fetch brings them again.
     */
    public static void setRemoteValues(Map<String, String> values) {
        synchronized (sInstance) {
            sRemoteValues.putAll(values);
            sInstance.mActive.putAll(values);
        }
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(mSettings);
    }

    /** Reads the defaults from the xml resource of the default Firebase app's context. */
    public void setDefaults(int resourceId) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, String> defaults = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Remote Config defaults can't be read from resource " + resourceId, e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            mDefaults.clear();
            mDefaults.putAll(defaults);
        }
    }

    /** Takes the server's current values; they apply once activateFetched() is called. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        mFetched = new HashMap<>(sRemoteValues);
        return Tasks.forResult(null);
    }

    /** Applies the last fetched values; false when nothing was fetched since the last activation. */
    public synchronized boolean activateFetched() {
        if (mFetched == null) {
            return false;
        }
        mActive.putAll(mFetched);
        mFetched = null;
        return true;
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.US)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private synchronized String value(String key) {
        String value = mActive.get(key);
        return value != null ? value : mDefaults.get(key);
    }
}
