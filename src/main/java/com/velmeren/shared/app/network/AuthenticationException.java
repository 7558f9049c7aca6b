package com.velmeren.shared.app.network;

/**
 * The server no longer accepts the session (not logged in, login error, PIN required).
 */
public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
