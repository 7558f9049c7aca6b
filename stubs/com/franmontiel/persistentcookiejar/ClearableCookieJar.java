// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any
// registry).
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Forgets every cookie, kept and stored. */
    void clear();
}
