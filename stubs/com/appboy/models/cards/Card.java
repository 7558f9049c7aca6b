// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): a news-feed card.
// Clicks and impressions are recorded in the in-memory Appboy.
package com.appboy.models.cards;

import com.appboy.AppboyCardLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Card {
    private final String mId;
    private final long mCreated;
    private final Map<String, String> mExtras;
    private boolean mViewed;

    /**
     * @param created seconds since the epoch
     */
    public Card(String id, long created, Map<String, String> extras) {
        mId = id;
        mCreated = created;
        mExtras = extras == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(extras));
    }

    public String getId() {
        return mId;
    }

    /** Seconds since the epoch. */
    public long getCreated() {
        return mCreated;
    }

    public Map<String, String> getExtras() {
        return mExtras;
    }

    public boolean getViewed() {
        return mViewed;
    }

    public void setViewed(boolean viewed) {
        mViewed = viewed;
    }

    public boolean logClick() {
        return AppboyCardLog.record("feedCardClick " + mId);
    }

    public boolean logImpression() {
        return AppboyCardLog.record("feedCardImpression " + mId);
    }
}
