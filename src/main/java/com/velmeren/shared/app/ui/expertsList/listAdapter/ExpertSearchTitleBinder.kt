/*
 * Shows a fixed header row in a list. The binder accepts only ExpertSearchTitleAdapterItem entries
 * and gives them the row_detail_search_title layout. On each bind it sets the title to a localized
 * string and then applies the regular font to it.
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
import common.android.utils.localization.Localization
import kotlinx.android.synthetic.main.row_detail_search_title.view.*

class ExpertSearchTitleBinder(val itemClicked: (String?) -> Unit) : AdapterBinder<ExpertSearchTitleAdapterItem, ExpertSearchTitleBinder.ExpertSearchViewHolder>() {

    // The item's own fields are never read, so every header of this type shows the same localized
    // text.
    override fun bindItem(item: ExpertSearchTitleAdapterItem, holder: ExpertSearchViewHolder) {
        val view = holder.itemView

        view.suggestionTitle.apply {
            text = Localization.getString(R.string.expert_list_gratis_header)
        }.also { setFonts(view) }
    }

    private fun setFonts(view: View) {
        view.suggestionTitle.apply { setFont(FontType.REGULAR_AUTO_SPECIAL.font) ?: Unit }
    }

    override fun createHolder(container: ViewGroup): ExpertSearchViewHolder = ExpertSearchViewHolder(view(container))

    // Only title items pass this check, so bindItem is only ever handed this item type.
    override fun shouldIProcess(item: AdapterItem): Boolean = item is ExpertSearchTitleAdapterItem

    override fun layout(): Int = R.layout.row_detail_search_title

    class ExpertSearchViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
