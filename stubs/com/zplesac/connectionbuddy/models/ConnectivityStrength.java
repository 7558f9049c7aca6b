// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy, not served by any registry): the
// signal level of a Wi-Fi connection; UNDEFINED for other connections.
package com.zplesac.connectionbuddy.models;

public enum ConnectivityStrength {
    UNDEFINED,
    POOR,
    GOOD,
    EXCELLENT
}
