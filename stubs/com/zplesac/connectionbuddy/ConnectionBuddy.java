// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy, not served by any registry): reads
// the connection from ConnectivityManager and tells each registered listener the current state
// when it registers (the library's default, notifyImmediately) and when it changes
// (ConnectivityManager.CONNECTIVITY_ACTION broadcasts), on the main thread.
package com.zplesac.connectionbuddy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.zplesac.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.zplesac.connectionbuddy.models.ConnectivityEvent;
import com.zplesac.connectionbuddy.models.ConnectivityState;
import com.zplesac.connectionbuddy.models.ConnectivityStrength;
import com.zplesac.connectionbuddy.models.ConnectivityType;

import java.util.HashMap;
import java.util.Map;

public class ConnectionBuddy {
    private static final ConnectionBuddy sInstance = new ConnectionBuddy();

    private final Map<Object, BroadcastReceiver> mReceivers = new HashMap<>();
    /** The last state told to each registered object, kept across registrations as the library's cache does. */
    private final Map<String, ConnectivityState> mLastStates = new HashMap<>();
    private ConnectionBuddyConfiguration mConfiguration;

    private ConnectionBuddy() {
    }

    public static ConnectionBuddy getInstance() {
        return sInstance;
    }

    public synchronized void init(ConnectionBuddyConfiguration configuration) {
        mConfiguration = configuration;
    }

    /**
     * Tells the listener the current state now, unless it was already told this state for the
     * object, and then each change of the connection state, until the object is unregistered.
     * Registering the same object again replaces its listener.
     */
    public synchronized void registerForConnectivityEvents(Object object, ConnectivityChangeListener listener) {
        unregisterFromConnectivityEvents(object);
        Context context = context();
        String key = object.toString();
        ConnectivityEvent now = currentEvent(context);
        if (now.getState() != mLastStates.get(key)) {
            mLastStates.put(key, now.getState());
            listener.onConnectionChange(now);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                ConnectivityEvent event = currentEvent(context);
                if (event.getState() != mLastStates.get(key)) {
                    mLastStates.put(key, event.getState());
                    listener.onConnectionChange(event);
                }
            }
        };
        mReceivers.put(object, receiver);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void unregisterFromConnectivityEvents(Object object) {
        BroadcastReceiver receiver = mReceivers.remove(object);
        if (receiver != null) {
            context().unregisterReceiver(receiver);
        }
    }

    public boolean hasNetworkConnection() {
        return currentState(context()) == ConnectivityState.CONNECTED;
    }

    private synchronized Context context() {
        if (mConfiguration == null) {
            throw new IllegalStateException("ConnectionBuddy.init() has not been called");
        }
        return mConfiguration.getContext();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static ConnectivityState currentState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? ConnectivityState.CONNECTED : ConnectivityState.DISCONNECTED;
    }

    private static ConnectivityEvent currentEvent(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return new ConnectivityEvent(ConnectivityState.DISCONNECTED, ConnectivityType.NONE, ConnectivityStrength.UNDEFINED);
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return new ConnectivityEvent(ConnectivityState.CONNECTED, ConnectivityType.WIFI, wifiStrength(context));
            case ConnectivityManager.TYPE_MOBILE:
                return new ConnectivityEvent(ConnectivityState.CONNECTED, ConnectivityType.MOBILE, ConnectivityStrength.UNDEFINED);
            default:
                return new ConnectivityEvent(ConnectivityState.CONNECTED, ConnectivityType.OTHER, ConnectivityStrength.UNDEFINED);
        }
    }

    private static ConnectivityStrength wifiStrength(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi == null || wifi.getConnectionInfo() == null) {
                return ConnectivityStrength.UNDEFINED;
            }
            switch (WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 3)) {
                case 0:
                    return ConnectivityStrength.POOR;
                case 1:
                    return ConnectivityStrength.GOOD;
                default:
                    return ConnectivityStrength.EXCELLENT;
            }
        } catch (SecurityException e) {
            return ConnectivityStrength.UNDEFINED;
        }
    }
}
