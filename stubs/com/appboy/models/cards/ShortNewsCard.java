// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): a text card with an
// optional image.
package com.appboy.models.cards;

import java.util.Map;

public class ShortNewsCard extends Card {
    private final String mTitle;
    private final String mDescription;
    private final String mImageUrl;

    public ShortNewsCard(String id, long created, Map<String, String> extras, String title, String description, String imageUrl) {
        super(id, created, extras);
        mTitle = title;
        mDescription = description;
        mImageUrl = imageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
