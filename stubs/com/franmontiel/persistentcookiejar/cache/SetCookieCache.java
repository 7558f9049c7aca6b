// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any
// registry): a cookie cache that holds one cookie per identity (name, domain, path, secure,
// host-only), the newest winning.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    @Override
    public synchronized void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            String key = identity(cookie);
            mCookies.remove(key);
            mCookies.put(key, cookie);
        }
    }

    @Override
    public synchronized void clear() {
        mCookies.clear();
    }

    /** Iterates over the kept cookies; its remove() drops a cookie from the cache. */
    @Override
    public Iterator<Cookie> iterator() {
        return mCookies.values().iterator();
    }

    static String identity(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|" + cookie.hostOnly();
    }
}
