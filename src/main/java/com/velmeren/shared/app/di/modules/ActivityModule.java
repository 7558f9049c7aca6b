package com.velmeren.shared.app.di.modules;

import android.app.Activity;

/**
 * Hands out the activity this module was built for.
 */
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }
}
