// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): an in-app message
// button and the link it opens.
package com.appboy.models;

import android.net.Uri;

public class MessageButton {
    private final Uri mUri;

    public MessageButton(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }
}
