// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy, not served by any registry).
package com.zplesac.connectionbuddy.models;

public enum ConnectivityState {
    CONNECTED,
    DISCONNECTED
}
