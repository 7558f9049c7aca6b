// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions, not served by any
// registry): the error of a failed call, with the function's status code name.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {
    private final String mCode;

    FirebaseFunctionsException(String code, String message) {
        super(message);
        mCode = code;
    }

    /** The status name, e.g. INVALID_ARGUMENT, UNAVAILABLE. */
    public String getCodeName() {
        return mCode;
    }
}
