package com.velmeren.shared.app.network.firebase.firestore

import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single

class FirestoreRepoImpl(private val firestore: FirebaseFirestore) : FirestoreRepo {
    /**
     * T is inferred from the return type, so each document maps via toObject(Any::class.java).
     */
    override fun facePosition(): Single<List<Any>> = firestore
        .collection(FACE_POSITION)
        .getRx()

    private companion object KEYS {
        const val FACE_POSITION = "facePosition"
    }
}
