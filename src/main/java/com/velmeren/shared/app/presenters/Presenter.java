package com.velmeren.shared.app.presenters;

/**
 * A presenter follows the life cycle of the screen that owns it; the screen forwards its own
 * start, resume, pause, stop and destroy.
 */
public interface Presenter {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
