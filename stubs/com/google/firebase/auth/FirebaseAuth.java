// Stand-in for Firebase Authentication (com.google.firebase.auth, not served by any registry):
// anonymous sign-in made locally. The first sign-in creates a random user id that later ones
// reuse; no network.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();

    private String mAnonymousUid;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    /** A completed task whose result is the anonymous user id. */
    public synchronized Task<Object> signInAnonymously() {
        if (mAnonymousUid == null) {
            mAnonymousUid = UUID.randomUUID().toString();
        }
        return Tasks.forResult(mAnonymousUid);
    }
}
