package com.velmeren.shared.app.network;

import com.velmeren.shared.app.model.LocalUser;

/**
 * Holds the session id of the "req=" API that the last login gave. The id is kept in LocalUser,
 * so it outlives the process; invalidate() forgets it, and the next request signs in again.
 */
public class RequestProvider {

    private RequestProvider() {
    }

    public static String getSessionId() {
        return LocalUser.getSessionId();
    }

    public static void setSessionId(String sessionId) {
        LocalUser.setSessionId(sessionId);
    }

    public static void invalidate() {
        LocalUser.setSessionId(null);
    }
}
