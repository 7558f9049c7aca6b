// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage, not served by any
// registry): references to paths of the default bucket; no network.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage sInstance = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return sInstance;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(location);
    }
}
