// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy, not served by any registry): the
// connection as it was when it changed.
package com.zplesac.connectionbuddy.models;

public class ConnectivityEvent {
    private final ConnectivityState mState;
    private final ConnectivityType mType;
    private final ConnectivityStrength mStrength;

    public ConnectivityEvent(ConnectivityState state, ConnectivityType type, ConnectivityStrength strength) {
        mState = state;
        mType = type;
        mStrength = strength;
    }

    public ConnectivityState getState() {
        return mState;
    }

    public ConnectivityType getType() {
        return mType;
    }

    public ConnectivityStrength getStrength() {
        return mStrength;
    }
}
