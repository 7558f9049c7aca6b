package com.velmeren.shared.app.ui.expertsList.listAdapter

import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList

/**
 * The title row above the search suggestions; there is one, whatever expert it is built from.
 */
data class ExpertSearchTitleAdapterItem(val expert: ContentItemForList) : AdapterItem {
    override fun uniqueTag(): String = "search_title"
}
