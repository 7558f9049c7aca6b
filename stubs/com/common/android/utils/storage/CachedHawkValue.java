// Stand-in for the com.common.android.utils library (not served by any registry): one value kept
// in Hawk under a key, with an in-memory copy in front of it.
package com.common.android.utils.storage;

import com.orhanobut.hawk.Hawk;

public class CachedHawkValue<T> {

    private final String key;
    private T value;
    private boolean cached;

    public CachedHawkValue(String key) {
        this.key = key;
    }

    /** The in-memory copy, else the value stored in Hawk (null if none, or Hawk is not built). */
    public T get() {
        if (!cached && Hawk.isBuilt()) {
            value = Hawk.get(key);
            cached = true;
        }
        return value;
    }

    /** Stores the value in Hawk (null deletes the key) and keeps it in memory. */
    public void set(T newValue) {
        value = newValue;
        cached = true;
        if (!Hawk.isBuilt())
            return;
        if (newValue == null)
            Hawk.delete(key);
        else
            Hawk.put(key, newValue);
    }

    /** Drops the in-memory copy, so the next get() reads Hawk again. */
    public void invalidate() {
        value = null;
        cached = false;
    }
}
