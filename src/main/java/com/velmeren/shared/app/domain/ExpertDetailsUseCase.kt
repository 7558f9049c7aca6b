/*
 * Declares ways to load an expert's details by listing number, either as the ExpertDetails model
 * or as ContentItemForDetails, which can also be loaded from a request model.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.expert.ExpertDetails
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertDetailsRequestModel
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails

import io.reactivex.Observable

public interface ExpertDetailsUseCase {

    /**
     * Callers that omit productTypeParentGroup pass 0, and implementations cannot redeclare this
     * default.
     */
    public fun getRestApi(
            listingNo: String,
            productTypeParentGroup: Int = 0
    ): Observable<ExpertDetails>

    public fun get(listingNo: String): Observable<ContentItemForDetails>
    public fun getRestApiToNewModel(listingNo: String, productTypeParentGroup: Int = 0): Observable<ContentItemForDetails>
    public fun get(request: ExpertDetailsRequestModel): Observable<ContentItemForDetails>

}
