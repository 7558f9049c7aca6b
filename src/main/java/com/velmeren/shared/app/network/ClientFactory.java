package com.velmeren.shared.app.network;

import com.velmeren.shared.app.VelmerenApplication;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import javax.inject.Inject;

/**
 * Holds the session state shared by the REST clients: the cookie jar they all use and the
 * session id of the "req=" API.
 */
public class ClientFactory {

    private static ClientFactory sInstance;

    @Inject
    ClearableCookieJar mClearableCookieJar;

    private ClientFactory() {
    }

    public static synchronized ClientFactory getInstance() {
        if (sInstance == null) {
            sInstance = new ClientFactory();
            VelmerenApplication.getApplicationComponent().inject(sInstance);
        }
        return sInstance;
    }

    /**
     * Forgets the member's session: the cookies of all clients and the session id.
     */
    public void logout() {
        mClearableCookieJar.clear();
        RequestProvider.invalidate();
    }
}
