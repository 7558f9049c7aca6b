// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry).
package com.appboy.models;

import android.net.Uri;

public interface IInAppMessage {
    Uri getUri();
}
