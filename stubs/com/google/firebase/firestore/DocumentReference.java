// Stand-in for Cloud Firestore (com.google.firebase.firestore, not served by any registry): a
// read of one document of an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore mFirestore;
    private final String mCollectionPath;
    private final String mDocumentId;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String documentId) {
        mFirestore = firestore;
        mCollectionPath = collectionPath;
        mDocumentId = documentId;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(mFirestore.document(mCollectionPath, mDocumentId));
    }
}
