/*
 * Shows a package's own values in the minute-package row layout. It overrides the title, subtitle
 * and price hooks of MinutePackagePresenter.
 */
package com.velmeren.shared.app.ui.prePayment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.product.Package
import com.velmeren.shared.app.ui.helper.Price
import common.android.utils.localization.Localization
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter
import de.belrozo.app.R as AppR

class PackagePresenter(dataBindAdapter: PresenterAdapter<Package>) : MinutePackagePresenter(dataBindAdapter) {
    /**
     * The price is built from the package at this row. The label visibility set here replaces the
     * base class's row-0 rule because it runs later in the bind. The label is visible only when
     * Price says the strike-through should be shown.
     */
    override fun setPrice(viewHolder: MinutePackagePresenter.ViewHolder, position: Int) {
        val view = viewHolder.itemView
        val price = Price.from(get(position))
        Price.setTextWithoutGratisCall(price,
                view.findViewById<AppCompatTextView>(AppR.id.itemPrice), R.color.shade3)
        val itemPriceAdditionalText = view.findViewById<AppCompatTextView>(AppR.id.itemPriceAdditionalText)
        itemPriceAdditionalText.visibility = if (price.strikeThroughShouldBeShown()) View.VISIBLE else View.GONE
    }

    override fun setSubTitle(itemSubtitle: TextView, minutePrice: Package) {
        // The package's free minutes fill the format string.
        itemSubtitle.text = String.format(Localization.getString(R.string.prepayment_bonus_minutes_detail), minutePrice.freeMinute)
        // The subtitle is hidden when the formatted text comes out empty.
        itemSubtitle.visibility = if (itemSubtitle.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun setTitle(itemTitle: TextView, minutePrice: Package) {
        // The package's duration fills the plural minutes label.
        itemTitle.text = String.format(Localization.getString(R.string.prepayment_list_label_minute_plural), minutePrice.duration)
    }
}
