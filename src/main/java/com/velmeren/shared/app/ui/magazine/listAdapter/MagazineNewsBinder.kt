/*
 * Binds news messages into notification rows of a RecyclerView list. bindItem sets the fonts, then
 * updateCellUI fills the title, subtitle, body, unread marker and image, and a click handler
 * redraws the row before passing the message and the tapped view to itemClicked. Each view is
 * looked up by id on every bind; the view holder keeps no references to them.
 */
package com.velmeren.shared.app.ui.magazine.listAdapter

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.base.adapter.AdapterBinder
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.ui.magazine.VelmerenMessage

import common.android.utils.ui.FontCache
import common.android.utils.ui.loadImage

import de.belrozo.app.R.id

/**
 * itemClicked receives the bound message and the row view that was tapped.
 */
class MagazineNewsBinder(
        val itemClicked: (model: VelmerenMessage, view: View) -> Unit
) : AdapterBinder<MagazineNewsAdapterItem, MagazineNewsBinder.MagazineNewsViewHolder>() {


    override fun layout() = R.layout.row_notification

    override fun createHolder(container: ViewGroup) = MagazineNewsViewHolder(view(container))

    override fun bindItem(item: MagazineNewsAdapterItem, holder: MagazineNewsViewHolder) {

        holder.itemView.findViewById<ProgressBar>(id.progressBar).visibility = View.VISIBLE

        holder.itemView.run {
            setFonts(this)
        }

        updateCellUI(holder, item.model)

        // Each bind sets a new listener that replaces the previous one, so a recycled row reports
        // its current message rather than an earlier one.
        holder.itemView.setOnClickListener {
            updateCellUI(holder, item.model)
            itemClicked(item.model, it)
        }

    }

    private fun setFonts(view: View) {
        ViewExtensions.setFont(view.findViewById<AppCompatTextView>(id.codTitle), FontCache.AutoSelectedFontMedium.font)
        ViewExtensions.setFont(listOf(view.findViewById<AppCompatTextView>(id.codSubtitle), view.findViewById<AppCompatTextView>(id.codDescription)), FontCache.AutoSelectedFontRegular.font)
    }

    private fun updateCellUI(vh: MagazineNewsViewHolder, message: VelmerenMessage) {

        val titleLabel = vh.itemView.findViewById<AppCompatTextView>(id.codTitle)
        titleLabel.text = message.title
                ?.let {
                    // Titles longer than TITLE_LIMIT are cut: a 100-character title becomes its
                    // first 64 characters plus "...", 67 in all. A 64-character title is kept
                    // whole, and a null title leaves the label empty.
                    if (it.length > TITLE_LIMIT) "${it.substring(0, TITLE_LIMIT)}..." else it
                }

        vh.itemView.findViewById<AppCompatTextView>(id.codSubtitle).text =
                message.subtitle

        vh.itemView.findViewById<AppCompatTextView>(id.codDescription).text =
                message.text

        // GONE rather than INVISIBLE, so a read message's marker takes no space in the row.
        vh.itemView.findViewById<AppCompatImageView>(id.codUnreadStatusImage).visibility =
                if (message.isRead) View.GONE else View.VISIBLE

        vh.itemView.findViewById<AppCompatImageView>(id.codImage).loadImage(message.imageURL)
    }

    /**
     * Returns true only for MagazineNewsAdapterItem entries.
     */
    override fun shouldIProcess(item: AdapterItem) = item is MagazineNewsAdapterItem

    class MagazineNewsViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    companion object {
        private const val TITLE_LIMIT = 64
    }
}
