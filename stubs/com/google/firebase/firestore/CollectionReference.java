// Stand-in for Cloud Firestore (com.google.firebase.firestore, not served by any registry).
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(mFirestore, mCollectionPath, documentId);
    }
}
