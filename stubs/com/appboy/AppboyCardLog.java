// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): lets feed cards,
// which know no Context, record into the in-memory Appboy.
package com.appboy;

public final class AppboyCardLog {
    private AppboyCardLog() {
    }

    /** Records the entry; false when no Appboy instance exists yet to hold it. */
    public static boolean record(String entry) {
        Appboy appboy = Appboy.peekInstance();
        if (appboy == null) {
            return false;
        }
        appboy.record(entry);
        return true;
    }
}
