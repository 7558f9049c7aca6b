/*
 * Declares how callers get expert listings as RxJava Observables, either as a whole ExpertListings
 * result or, for category filters, as a flat list of list items.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertListRequestModel
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import io.reactivex.Observable

interface ExpertListingsUseCase {
    /**
     * Only this overload may return null instead of an Observable, so callers must check for it.
     */
    fun get(request: ExpertListRequestModel, cash: Boolean = false): Observable<ExpertListings>?
    fun get(categories: Array<FilterCategory>, cash: Boolean = false): Observable<List<ContentItemForList>>
    fun get(gender: String?, filterCategory: FilterCategory?): Observable<ExpertListings>
    fun search(query: String): Observable<ExpertListings>
}
