/*
 * Binds Package items into rows of the minute_price layout for a presenter-based RecyclerView
 * adapter. Rows are handled by position. Row 0 gets a discount label. Row 1 is a description row
 * with no price and no click. Every other row shows a title, subtitle, price and radio icon, and
 * forwards clicks to the adapter's listener. Subclasses can change the title, subtitle and price
 * through the open setTitle, setSubTitle and setPrice hooks. The base price comes from the shared
 * PrePaymentFragment.price and not from the item.
 */
package com.velmeren.shared.app.ui.prePayment

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.localizationStr
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.model.expert.expertNewModels.setPrice
import com.velmeren.shared.app.model.product.Package
import common.android.utils.localization.Localization
import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter
import de.belrozo.app.R as AppR

open class MinutePackagePresenter(dataBindAdapter: PresenterAdapter<Package>) : Presenter<Package, MinutePackagePresenter.ViewHolder>(dataBindAdapter) {
    class ViewHolder(layout: Int, parent: ViewGroup) : BaseViewHolder(layout, parent)

    override fun createViewHolder(layout: Int, viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(layout, viewGroup)
    }

    override fun getLayout(): Int {
        return R.layout.minute_price
    }

    override fun bindViewHolder(viewHolder: ViewHolder, item: Package, position: Int) {
        val view = viewHolder.itemView
        setFonts(view)
        // The label is turned on for row 0 and hidden on other rows here. A subclass setPrice that
        // runs later in the bind can hide it again.
        if (position == 0) {
            view.findViewById<AppCompatTextView>(AppR.id.itemPriceAdditionalText).visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(AppR.id.itemPriceAdditionalText).text = view.context.localizationStr(R.string.expert_detail_promotion_label_discount)
        } else {
            view.findViewById<AppCompatTextView>(AppR.id.itemPriceAdditionalText).visibility = View.GONE
        }
        // Views are recycled, so the listener from an earlier binding is cleared here. The early
        // return skips the title, price, icon and click steps for this row.
        if (position == 1) {
            view.setOnClickListener(null)
            activateDescriptioItem(viewHolder, position)
            return
        }
        // These are made visible again because a view recycled from row 1 arrives with its price
        // layout set to GONE.
        view.findViewById<RelativeLayout>(AppR.id.itemDescriptionLayout).visibility = View.VISIBLE
        view.findViewById<RelativeLayout>(AppR.id.itemPriceLayout).visibility = View.VISIBLE
        val minuteTitle = view.findViewById<AppCompatTextView>(AppR.id.itemTitle)
        setTitle(minuteTitle, item)
        val minuteSubTitle = view.findViewById<AppCompatTextView>(AppR.id.itemSubtitle)
        setSubTitle(minuteSubTitle, item)
        setPrice(viewHolder, position)
        setIconSelected(viewHolder, item)
        // The adapter position read at bind time is passed on, and the listener is taken from the
        // adapter each time a row binds.
        addOnItemClickListener(viewHolder, viewHolder.adapterPosition, presenterAdapter.onItemClickListener, item)
    }

    private fun setIconSelected(viewHolder: ViewHolder, item: Package) {
        val view = viewHolder.itemView
        val image = view.findViewById<AppCompatImageView>(AppR.id.itemRadiobtnIcon)
        // The icon's selected state follows item.selected, so a state-based drawable can show
        // which package is chosen.
        image.isSelected = item.selected
    }

    /**
     * The description row keeps its description layout and shows the prepayment description text
     * in place of the price block.
     */
    private fun activateDescriptioItem(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<AppCompatTextView>(AppR.id.prepaymentTitle).text = Localization.getString(R.string.prepayment_list_description)
        view.findViewById<RelativeLayout>(AppR.id.itemDescriptionLayout).visibility = View.VISIBLE
        view.findViewById<RelativeLayout>(AppR.id.itemPriceLayout).visibility = View.GONE

    }

    private fun addOnItemClickListener(viewHolder: ViewHolder, position: Int, onItemClickListener: OnItemClickListener<Package>?, minutePrice: Package) {
        // A row whose adapter position is 1 gets no listener.
        if (position == 1)
            return
        // The lambda captures the item and position at bind time, and it passes them to the
        // listener along with the clicked view. When the listener is null, a click does nothing.
        viewHolder.itemView.setOnClickListener { onItemClickListener?.onItemClick(minutePrice, it, position) }
    }

    /**
     * The default ignores the package and shows a fixed per-minute label.
     */
    protected open fun setTitle(itemTitle: TextView, minutePrice: Package) {
        itemTitle.text = Localization.getString(R.string.prepayment_list_label_per_minute)
    }

    protected open fun setSubTitle(itemSubtitle: TextView, minutePrice: Package) {
        itemSubtitle.text = Localization.getString(R.string.prepayment_list_detail_label_minute_fee)
    }

    /**
     * The base version ignores the position and uses the shared PrePaymentFragment.price. When
     * that price is null, the price view keeps whatever text it already had.
     */
    protected open fun setPrice(viewHolder: ViewHolder, position: Int) {
        val price = PrePaymentFragment.price
        if (price != null) {
            viewHolder.itemView.findViewById<AppCompatTextView>(AppR.id.itemPrice).let {
                price.setPrice(it, false)
            }
        }
    }

    /**
     * Titles and subtitles get the regular font, and the price and label views get the special
     * variant.
     */
    private fun setFonts(view: View) {
        listOf(view.findViewById<AppCompatTextView>(AppR.id.itemTitle),
                view.findViewById<AppCompatTextView>(AppR.id.itemSubtitle))
                .setFont(FontType.REGULAR_AUTO.font)

        listOf(view.findViewById<AppCompatTextView>(AppR.id.itemPriceStrikeThrough),
                view.findViewById<AppCompatTextView>(AppR.id.itemPrice),
                view.findViewById<AppCompatTextView>(AppR.id.itemPriceAdditionalText),
                view.findViewById<AppCompatTextView>(AppR.id.prepaymentTitle))
                .setFont(FontType.REGULAR_AUTO_SPECIAL.font)
    }
}
