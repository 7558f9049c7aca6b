// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): the properties of a
// custom event.
package com.appboy.models.outgoing;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppboyProperties {
    private final Map<String, Object> mProperties = new LinkedHashMap<>();

    public AppboyProperties() {
    }

    public AppboyProperties addProperty(String key, Date value) {
        mProperties.put(key, value);
        return this;
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(mProperties);
    }
}
