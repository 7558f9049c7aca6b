package com.velmeren.shared.app.ui.expertsList.listAdapter

import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList

/**
 * A row of the search suggestions: one expert found. The row is identified by the expert's
 * listing.
 */
data class ExpertSearchAdapterItem(val expert: ContentItemForList) : AdapterItem {
    override fun uniqueTag(): String = "search_${expert.listingNo}"
}
