package com.velmeren.shared.app.model.errors;

import java.io.Serializable;

/**
 * The error of a "req=" API answer: its number, code and message, under the JSON keys of the same
 * names. Serializable, so the answers that hold it can write it into a Parcel.
 */
public class Error implements Serializable {
    String errorCode;
    String errorMessage;
    int errorNo;

    public Error() {
    }

    /** An error known only by its code, e.g. the refusal in a GraphQL answer's error field. */
    public Error(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorNo() {
        return errorNo;
    }

    /**
     * The first error text the answer holds (its code, else its message), or "" when it holds none.
     */
    public String getErrorsAsString() {
        if (errorCode != null) {
            return errorCode;
        }
        return errorMessage != null ? errorMessage : "";
    }
}
