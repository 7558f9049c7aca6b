// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage, not served by any
// registry): a path in the default bucket, relative to its root.
package com.google.firebase.storage;

public class StorageReference {
    private final String mPath;

    StorageReference(String location) {
        String path = location == null ? "" : location.trim();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        mPath = "/" + path;
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public String toString() {
        return mPath;
    }
}
