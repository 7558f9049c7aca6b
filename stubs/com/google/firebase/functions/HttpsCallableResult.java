// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions, not served by any
// registry): what a callable function returned.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object mData;

    HttpsCallableResult(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}
