/*
 * Fetches face positions from Firestore, stores them on the local user when one exists, and passes
 * the same list downstream; the repo call is subscribed on the RxJava io scheduler.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FacePositionUseCaseImpl(
    private val firestoreRepo: FirestoreRepo,
    private val localUser: ILocalUser?
) : FacePositionUseCase {

    override fun get(): Single<List<Map<String, Any>>> =
        firestoreRepo.facePosition()
            .flatMap { fPositions ->
                localUser?.facePositions = fPositions
                Single.just(fPositions)
            }
            .subscribeOn(Schedulers.io())
}
