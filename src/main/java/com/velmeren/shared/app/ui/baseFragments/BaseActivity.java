package com.velmeren.shared.app.ui.baseFragments;

import android.os.Bundle;

import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.zplesac.connectionbuddy.interfaces.ConnectivityChangeListener;

/**
 * Base of the app's activities. It keeps the connectivity listener that subclasses register with
 * ConnectionBuddy; the listener comes from createConnectionChangeListener, so a subclass that
 * overrides it gets its own reaction to connectivity changes.
 */
public class BaseActivity extends GeneralBaseActivity {

    protected ConnectivityChangeListener connectionChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionChangeListener = createConnectionChangeListener();
    }
}
