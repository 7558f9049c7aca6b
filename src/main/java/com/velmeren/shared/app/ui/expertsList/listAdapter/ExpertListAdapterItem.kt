package com.velmeren.shared.app.ui.expertsList.listAdapter

import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList

/**
 * A row of the expert list: one expert. The row is identified by the expert's listing.
 */
data class ExpertListAdapterItem(val expert: ContentItemForList) : AdapterItem {
    override fun uniqueTag(): String = "expert_${expert.listingNo}"
}
