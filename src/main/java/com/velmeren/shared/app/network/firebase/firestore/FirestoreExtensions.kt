/*
 * Wraps Firestore reads of a collection, a query or one document as RxJava Singles that emit the
 * result mapped to the reified type T. Each read starts when the Single is subscribed. The task's
 * success listener maps and emits the data, and its failure listener passes the task's exception
 * to onError.
 */
package com.velmeren.shared.app.network.firebase.firestore

import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import io.reactivex.Single

// Loads all documents of the collection and maps each one to T.
inline fun <reified T> CollectionReference.getRx(): Single<List<T>> = Single.create { emitter ->
    get()
        .addOnSuccessListener {
            // A subscriber that has already disposed receives nothing, so no mapping or reporting
            // happens for it.
            if (!emitter.isDisposed) {
                try {
                    // If any document maps to null, the `!!` throws into the catch, so the whole
                    // list fails and nothing partial is emitted.
                    emitter.onSuccess(it.documents.map { document -> document.toObject(T::class.java)!! })
                } catch (e: Exception) {
                    // Mapping errors go to onError and also to toCrashlyticsAndLogout.
                    emitter.onError(e)
                    e.toCrashlyticsAndLogout()
                }
            }
        }
        .addOnFailureListener {
            // Failures of the read itself skip toCrashlyticsAndLogout and only reach the
            // subscriber.
            if (!emitter.isDisposed) emitter.onError(it)
        }
}

// Runs the query and maps each resulting document to T.
inline fun <reified T> Query.getRx(): Single<List<T>> = Single.create { emitter ->
    get()
        .addOnSuccessListener {
            if (!emitter.isDisposed) {
                try {
                    emitter.onSuccess(it.documents.map { document -> document.toObject(T::class.java)!! })
                } catch (e: Exception) {
                    emitter.onError(e)
                    e.toCrashlyticsAndLogout()
                }
            }
        }
        .addOnFailureListener {
            if (!emitter.isDisposed) emitter.onError(it)
        }
}

// Loads a single document and maps it to T.
inline fun <reified T> DocumentReference.getRx(): Single<T> = Single.create { emitter ->
    get()
        .addOnSuccessListener {
            if (!emitter.isDisposed) {
                try {
                    // For a document that does not exist, toObject returns null, so the Single
                    // errors instead of emitting null.
                    emitter.onSuccess(it.toObject(T::class.java)!!)
                } catch (e: Exception) {
                    emitter.onError(e)
                    e.toCrashlyticsAndLogout()
                }
            }
        }
        .addOnFailureListener {
            if (!emitter.isDisposed) emitter.onError(it)
        }
}
