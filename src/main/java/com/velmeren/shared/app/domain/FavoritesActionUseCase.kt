/*
 * Declares favourite-listing operations: fetch favourites with or without a request model, and add
 * or delete one listing by its number, each reporting a Boolean.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.expert.expertNewModels.ExpertListRequestModel
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import io.reactivex.Observable

interface FavoritesActionUseCase {

    fun get(expertListRequestModel: ExpertListRequestModel): Observable<ExpertListings>

    fun get(): Observable<ExpertListings>

    fun add(listingNo: String): Observable<Boolean>

    fun delete(listingNo: String): Observable<Boolean>
}
