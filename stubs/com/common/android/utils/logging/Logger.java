// Stand-in for the com.common.android.utils library (not served by any registry): Logger writes
// to android.util.Log, filtered by a minimum level; SILENT turns logging off.
package com.common.android.utils.logging;

import android.util.Log;

import com.common.android.utils.extensions.ToastExtensions;

public final class Logger {

    /** Levels from the most to the least talkative. */
    public enum Level {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        WARNING(Log.WARN),
        ERROR(Log.ERROR),
        SILENT(Integer.MAX_VALUE);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private static final String DEFAULT_TAG = "Logger";

    private static Level logLevel = Level.VERBOSE;

    private Logger() {
    }

    public static void setLogLevel(Level level) {
        logLevel = level == null ? Level.VERBOSE : level;
    }

    public static void v(String tag, String message) {
        log(Level.VERBOSE, tag, message);
    }

    public static void d(String message) {
        log(Level.DEBUG, DEFAULT_TAG, message);
    }

    public static void d(String tag, String message) {
        log(Level.DEBUG, tag, message);
    }

    public static void w(String message) {
        log(Level.WARNING, DEFAULT_TAG, message);
    }

    public static void w(String tag, String message) {
        log(Level.WARNING, tag, message);
    }

    public static void e(String message) {
        log(Level.ERROR, DEFAULT_TAG, message);
    }

    public static void e(String tag, String message) {
        log(Level.ERROR, tag, message);
    }

    /** Shows the message as a toast (whatever the level) and logs it at debug level. */
    public static void toast(String message) {
        d(DEFAULT_TAG, message);
        ToastExtensions.toast(message);
    }

    private static void log(Level level, String tag, String message) {
        if (level.priority < logLevel.priority)
            return;
        Log.println(level.priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, String.valueOf(message));
    }
}
