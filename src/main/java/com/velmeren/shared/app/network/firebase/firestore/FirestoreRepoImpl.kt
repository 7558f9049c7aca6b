package com.velmeren.shared.app.network.firebase.firestore

import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single

class FirestoreRepoImpl(private val firestore: FirebaseFirestore) : FirestoreRepo {
    /**
     * Each document maps via toObject(Any::class.java), which gives the map of its fields.
     */
    override fun facePosition(): Single<List<Map<String, Any>>> = firestore
        .collection(FACE_POSITION)
        .getRx<Any>()
        .map { positions -> positions.filterIsInstance<Map<String, Any>>() }

    private companion object KEYS {
        const val FACE_POSITION = "facePosition"
    }
}
