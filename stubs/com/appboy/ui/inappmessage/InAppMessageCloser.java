// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): closes the in-app
// message it was handed with.
package com.appboy.ui.inappmessage;

public interface InAppMessageCloser {
    void close(boolean animate);
}
