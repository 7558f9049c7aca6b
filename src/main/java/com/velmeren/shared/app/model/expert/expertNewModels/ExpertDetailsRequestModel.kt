/*
 * Carries a single mutable listing number as a request model.
 */
package com.velmeren.shared.app.model.expert.expertNewModels

data class ExpertDetailsRequestModel(

    var listingNo: String
)
