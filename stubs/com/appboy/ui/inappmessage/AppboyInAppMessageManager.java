// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): holds the app's
// in-app message listener; no in-app messages arrive in this build.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager sInstance = new AppboyInAppMessageManager();

    private IInAppMessageManagerListener mCustomListener;

    private AppboyInAppMessageManager() {
    }

    public static AppboyInAppMessageManager getInstance() {
        return sInstance;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        mCustomListener = listener;
    }

    public IInAppMessageManagerListener getCustomInAppMessageManagerListener() {
        return mCustomListener;
    }
}
