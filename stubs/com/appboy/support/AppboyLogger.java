// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): logs through
// android.util.Log at or above the level set.
package com.appboy.support;

import android.util.Log;

public final class AppboyLogger {
    private static volatile int sLogLevel = Log.INFO;

    private AppboyLogger() {
    }

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static int d(String tag, String msg) {
        return sLogLevel <= Log.DEBUG ? Log.d(tag, msg) : 0;
    }

    public static int w(String tag, String msg) {
        return sLogLevel <= Log.WARN ? Log.w(tag, msg) : 0;
    }
}
