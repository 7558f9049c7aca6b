package com.velmeren.shared.app.model.expert.expertNewModels

import com.velmeren.shared.app.type.ExpertListingFilter
import com.velmeren.shared.app.type.ExpertListingSort

/**
 * What an expert list request asks for: how many listings, which to leave out, a filter and an
 * order. Unset values leave the choice to the server.
 */
data class ExpertListRequestModel(
    var size: Int? = null,
    var excludeListingNos: List<String>? = null,
    var filter: ExpertListingFilter? = null,
    var orderBy: ExpertListingSort? = null
)
