// Stand-in for Cloud Firestore (com.google.firebase.firestore, not served by any registry): the
// collections are held in memory and filled by the run that hosts the app; no network.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore sInstance = new FirebaseFirestore();

    private final Map<String, Map<String, Map<String, Object>>> mCollections = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Stores a document (its fields by name) in a collection, replacing one with the same id. */
    public synchronized void setDocument(String collectionPath, String documentId, Map<String, Object> data) {
        Map<String, Map<String, Object>> collection = mCollections.get(collectionPath);
        if (collection == null) {
            collection = new LinkedHashMap<>();
            mCollections.put(collectionPath, collection);
        }
        collection.put(documentId, new LinkedHashMap<>(data));
    }

    synchronized List<DocumentSnapshot> documents(String collectionPath) {
        List<DocumentSnapshot> documents = new ArrayList<>();
        Map<String, Map<String, Object>> collection = mCollections.get(collectionPath);
        if (collection != null) {
            for (Map.Entry<String, Map<String, Object>> entry : collection.entrySet()) {
                documents.add(new DocumentSnapshot(entry.getKey(), new LinkedHashMap<>(entry.getValue())));
            }
        }
        return documents;
    }

    synchronized DocumentSnapshot document(String collectionPath, String documentId) {
        Map<String, Map<String, Object>> collection = mCollections.get(collectionPath);
        Map<String, Object> data = collection == null ? null : collection.get(documentId);
        return new DocumentSnapshot(documentId, data == null ? null : new LinkedHashMap<>(data));
    }
}
