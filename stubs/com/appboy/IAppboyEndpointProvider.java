// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): the hook that
// rewrites the SDK's endpoint.
package com.appboy;

import android.net.Uri;

public interface IAppboyEndpointProvider {
    Uri getApiEndpoint(Uri appboyEndpoint);
}
