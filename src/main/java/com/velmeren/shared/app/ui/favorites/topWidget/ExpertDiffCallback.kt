package com.velmeren.shared.app.ui.favorites.topWidget

import androidx.recyclerview.widget.DiffUtil
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList

/**
 * Compares two lists of experts: the same listing is the same expert; it changed when any of its
 * data differs.
 */
class ExpertDiffCallback(private val oldExperts: List<ContentItemForList>,
                         private val newExperts: List<ContentItemForList>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldExperts.size

    override fun getNewListSize(): Int = newExperts.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldExperts[oldItemPosition].listingNo == newExperts[newItemPosition].listingNo

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldExperts[oldItemPosition] == newExperts[newItemPosition]
}
