// Stand-in for Cloud Firestore (com.google.firebase.firestore, not served by any registry): a
// read of all documents of an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {
    final FirebaseFirestore mFirestore;
    final String mCollectionPath;

    Query(FirebaseFirestore firestore, String collectionPath) {
        mFirestore = firestore;
        mCollectionPath = collectionPath;
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(mFirestore.documents(mCollectionPath)));
    }
}
