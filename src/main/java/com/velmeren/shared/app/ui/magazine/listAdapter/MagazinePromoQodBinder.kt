/*
 * Binds a promo banner model into a banner row of the same list framework. bindItem applies fonts,
 * and updateCellUI fills the title, description and image from the PromoBanerModel. The click
 * handler calls itemClicked with no arguments, so the caller learns nothing about which banner was
 * tapped.
 */
package com.velmeren.shared.app.ui.magazine.listAdapter

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.base.adapter.AdapterBinder
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.PromoBanerModel

import common.android.utils.ui.FontCache
import common.android.utils.ui.loadImage

import de.belrozo.app.R.id

class MagazinePromoQodBinder(
        val itemClicked: () -> Unit
) : AdapterBinder<MagazinePromoQodItem, MagazinePromoQodBinder.MagazinePromoQodViewHolder>() {

    override fun layout() = R.layout.row_notification_qod_banner

    override fun createHolder(container: ViewGroup) = MagazinePromoQodViewHolder(view(container))

    override fun bindItem(item: MagazinePromoQodItem, vh: MagazinePromoQodViewHolder) {
        vh.itemView.run {
            setFonts(this)
        }

        updateCellUI(vh, item.model)

        // The listener is replaced on each bind. Every banner row triggers the same callback, so
        // clicks cannot be told apart by banner.
        vh.itemView.setOnClickListener {
            itemClicked()
        }
    }

    private fun setFonts(view: View) {
        ViewExtensions.setFont(
                view.findViewById<AppCompatTextView>(id.promoBanerItemTitle),
                FontCache.AutoSelectedFontMedium.font
        )
        ViewExtensions.setFont(
                view.findViewById<AppCompatTextView>(id.promoBanerItemDescription),
                FontCache.AutoSelectedFontRegular.font
        )
    }

    /**
     * Title and description are copied as they are, with no length limit, unlike news titles.
     */
    private fun updateCellUI(holder: MagazinePromoQodViewHolder, model: PromoBanerModel) {
        holder.itemView.run {
            findViewById<AppCompatTextView>(R.id.promoBanerItemTitle).text = model.title
            findViewById<AppCompatTextView>(R.id.promoBanerItemDescription).text = model.description
            findViewById<AppCompatImageView>(R.id.promoBanerItemImage).loadImage(model.image)

        }
    }

    /**
     * Returns true only for MagazinePromoQodItem and false for any other AdapterItem type.
     */
    override fun shouldIProcess(item: AdapterItem) = item is MagazinePromoQodItem

    class MagazinePromoQodViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
