package com.velmeren.shared.app.network.exceptions;

import com.velmeren.shared.app.model.errors.Error;

/**
 * A "req=" API answer whose common error number means failure; carries that error.
 */
public class GenericException extends Exception {

    private final Error error;

    public GenericException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
