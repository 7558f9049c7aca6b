package com.velmeren.shared.app.network.exceptions;

import com.velmeren.shared.app.model.registration.RegistrationError;

/**
 * A registration the server refused; carries the field errors of the join answer.
 */
public class RegistrationException extends Exception {

    private final RegistrationError error;

    public RegistrationException(String message, RegistrationError error) {
        super(message);
        this.error = error;
    }

    public RegistrationError getError() {
        return error;
    }
}
