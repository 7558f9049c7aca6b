package com.velmeren.shared.app.presenters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * A presenter follows the life cycle of the screen that owns it; the screen forwards its own
 * start, resume, pause, stop and destroy.
 */
public interface Presenter {

    /**
     * The running requests of all presenters by tag, so a new request can cancel the one still
     * running under its tag. A tag may map to null.
     */
    Map<String, Subscription> subscriptionMap = Collections.synchronizedMap(new HashMap<>());

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
