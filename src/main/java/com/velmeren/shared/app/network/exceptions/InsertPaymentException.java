package com.velmeren.shared.app.network.exceptions;

import com.velmeren.shared.app.model.errors.InsertPaymentError;

/**
 * Payment data the server refused; carries the error of the insert-payment answer.
 */
public class InsertPaymentException extends Exception {

    private final InsertPaymentError error;

    public InsertPaymentException(String message, InsertPaymentError error) {
        super(message);
        this.error = error;
    }

    public InsertPaymentError getError() {
        return error;
    }
}
