// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions, not served by any
// registry): one callable function by name.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {
    private final FirebaseFunctions mFunctions;
    private final String mName;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        mFunctions = functions;
        mName = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return mFunctions.call(mName, data);
    }
}
