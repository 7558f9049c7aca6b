// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): opens a session in
// the in-memory Appboy when the first activity starts and closes it when the last one stops.
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {
    private int mStartedActivities;

    public AppboyLifecycleCallbackListener() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedActivities++ == 0) {
            Appboy.getInstance(activity).record("sessionStart " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedActivities > 0 && --mStartedActivities == 0) {
            Appboy.getInstance(activity).record("sessionEnd " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
