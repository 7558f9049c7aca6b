package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import com.velmeren.shared.app.model.expert.putFacePositionsToContentItemList

import io.reactivex.Observable

/**
 * Base of the use cases that hand out expert lists: they share the local user and its face
 * positions of the expert photos.
 */
abstract class BaseUseCase {

    abstract val localUser: ILocalUser?

    /**
     * Sets the face position of each expert of the list from the positions the local user holds
     * and emits the same list once; without a local user the list is emitted unchanged.
     */
    fun mapFacePositions(expListings: ExpertListings): Observable<ExpertListings> {
        val user = localUser ?: return Observable.just(expListings)
        return user.facePositionsRx
            .take(1)
            .map { facePositions ->
                expListings.contentForList?.filterNotNull().putFacePositionsToContentItemList(facePositions)
                expListings
            }
    }
}
