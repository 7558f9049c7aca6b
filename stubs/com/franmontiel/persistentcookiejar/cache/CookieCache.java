// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any
// registry): the in-memory side of the jar.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, each replacing a kept one with the same name, domain, path and flags. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
