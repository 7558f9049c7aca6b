// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy, not served by any registry).
package com.zplesac.connectionbuddy.interfaces;

import com.zplesac.connectionbuddy.models.ConnectivityEvent;

public interface ConnectivityChangeListener {
    void onConnectionChange(ConnectivityEvent event);
}
