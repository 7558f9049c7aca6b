/*
 * Shows each string item as a tappable label in a list row and passes taps on the label to the
 * adapter's item click listener, along with the item, the row view and its position.
 * createViewHolder inflates the layout that getLayout names, and bindViewHolder fills and wires
 * the label again each time a holder is reused for another row.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView

import de.belrozo.app.R

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class PaymentTypePresenter(presenterAdapter: PresenterAdapter<String>) :
    Presenter<String, PaymentTypePresenter.ViewHolder>(presenterAdapter) {

    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, item: String, position: Int) {

        val itemView = viewHolder.itemView
        itemView.findViewById<AppCompatTextView>(R.id.label).text = item
        // The listener captures this bind's item and position and replaces any earlier one. With
        // no listener set on the adapter, the tap does nothing.
        itemView.findViewById<AppCompatTextView>(R.id.label).setOnClickListener {
            presenterAdapter.onItemClickListener?.onItemClick(item, itemView, position)
        }
    }

    @LayoutRes
    override fun getLayout(): Int = com.velmeren.advisorapp.R.layout.cell_payment_type

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

}
