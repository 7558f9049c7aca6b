/*
 * Renders each string item as a single-label row inflated from the cell layout and styled with a
 * regular font. Taps on a row go to the adapter's item click listener, which receives the item
 * text, the row view and the row position.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class AccountOwnerPresenter(presenterAdapter: PresenterAdapter<String>) :
    Presenter<String, AccountOwnerPresenter.ViewHolder>(presenterAdapter) {

    /**
     * attachToRoot is false because the RecyclerView adds the row to its parent itself.
     */
    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                layout,
                viewGroup,
                false
            )
        )
    }

    override fun bindViewHolder(vh: ViewHolder, item: String, position: Int) {
        vh.run {
            // The font is set on every bind, so a recycled row gets the same styling before it
            // shows a new item.
            ViewExtensions.setFont(itemView.findViewById<AppCompatTextView>(de.belrozo.app.R.id.label), FontType.REGULAR_AUTO_SPECIAL.font)
            itemView.findViewById<AppCompatTextView>(de.belrozo.app.R.id.label).text = item

            // The listener is replaced on each bind, so a recycled row reports its current item
            // and position. The adapter's listener is looked up at tap time, and a null listener
            // makes the tap do nothing.
            itemView.setOnClickListener {
                presenterAdapter.onItemClickListener?.onItemClick(item, itemView, position)
            }
        }
    }

    override fun getLayout() = R.layout.cell_payment_type


    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

}
