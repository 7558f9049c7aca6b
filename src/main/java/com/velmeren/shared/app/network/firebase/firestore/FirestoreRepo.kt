package com.velmeren.shared.app.network.firebase.firestore

import io.reactivex.Single

/**
 * Reads the app's data kept in Cloud Firestore.
 */
interface FirestoreRepo {

    /**
     * The face positions of the expert photos, one map of fields per document of the collection
     * "facePosition".
     */
    fun facePosition(): Single<List<Map<String, Any>>>
}
