// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry).
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW
}
