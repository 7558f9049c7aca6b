/*
 * Binds one expert row in a search result list: the circular photo and the display name. A tap on
 * the card passes the expert to itemClicked. createHolder, shouldIProcess and layout let the
 * adapter base class use this binder for ExpertSearchAdapterItem with the row_detail_search
 * layout.
 */
package com.velmeren.shared.app.ui.expertsList.listAdapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.adapter.AdapterBinder
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import common.android.utils.ui.loadCircularImage
import kotlinx.android.synthetic.main.row_detail_search.view.*

class ExpertSearchBinder(val itemClicked: (ContentItemForList) -> Unit) : AdapterBinder<ExpertSearchAdapterItem, ExpertSearchBinder.ExpertSearchViewHolder>() {
    class ExpertSearchViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
    override fun bindItem(item: ExpertSearchAdapterItem, holder: ExpertSearchViewHolder) {
        val view = holder.itemView
        setFonts(view)

        item.expert.photo?.let {
            view.expertImage.loadCircularImage(view.context, it, item.expert.facePosition)
        }

        view.expertName.text = item.expert.displayName

        /**
         * Set again on each bind so the listener captures the item now shown in this recycled
         * view.
         */
        view.expertCardView.setOnClickListener {
            itemClicked(item.expert)
        }

    }

    // The name always uses REGULAR_AUTO here, with no DebugMenu check as in the list binder.
    private fun setFonts(view: View) {
        view.expertName.setFont(FontType.REGULAR_AUTO.font)

    }

    override fun createHolder(container: ViewGroup) = ExpertSearchViewHolder(view(container))
    override fun shouldIProcess(item: AdapterItem) = item is ExpertSearchAdapterItem
    override fun layout() = R.layout.row_detail_search

}
