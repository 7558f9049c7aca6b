package com.velmeren.shared.app.network.exceptions;

import com.velmeren.shared.app.model.errors.Error;

/**
 * A voucher the server refused; carries the error of the redeem answer.
 */
public class RedeemVoucherException extends Exception {

    private final Error error;

    public RedeemVoucherException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
