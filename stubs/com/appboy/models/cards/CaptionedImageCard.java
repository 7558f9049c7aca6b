// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): an image card with a
// caption and the domain it links to.
package com.appboy.models.cards;

import java.util.Map;

public class CaptionedImageCard extends Card {
    private final String mTitle;
    private final String mDescription;
    private final String mImageUrl;
    private final String mDomain;

    public CaptionedImageCard(String id, long created, Map<String, String> extras, String title, String description, String imageUrl, String domain) {
        super(id, created, extras);
        mTitle = title;
        mDescription = description;
        mImageUrl = imageUrl;
        mDomain = domain;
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

    public String getDomain() {
        return mDomain;
    }
}
