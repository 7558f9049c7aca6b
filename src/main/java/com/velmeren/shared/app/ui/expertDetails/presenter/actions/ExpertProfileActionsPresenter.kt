/*
 * Shows the action row for expert details inside a recycler list, using the same layout and helper
 * as ActionButtonsFragment. Clicks go to the adapter's item click listener, not to a
 * caller-supplied handler. Fonts are set once for each holder when it is created; content and
 * click listeners are set on every bind, with the promotion always shown. A click first stores the
 * holder's current adapter position in mPosition. The shared actionButtonClick then records the
 * action name through setActionButtonIntentVal and passes the details, the clicked view and that
 * position to onItemClickListener.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import de.belrozo.app.R
import kotlinx.android.synthetic.main.row_actions.view.*
import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ExpertProfileActionsPresenter(presenterAdapter: PresenterAdapter<ContentItemForDetails>) : Presenter<ContentItemForDetails, ExpertProfileActionsPresenter.ViewHolder>(presenterAdapter) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        init {
            // Runs in the holder's init, so fonts are set once for each created holder and not
            // again on rebinds.
            ExpertDetailsActionsViewHelper.setFonts(itemView.promotionText,
                    listOf(itemView.rowActionsItem1,
                            itemView.rowActionsItem2,
                            itemView.rowActionsItem3, itemView.rowActionsItem4))
        }
    }

    /**
     * One value is shared by all rows. It holds the position of the most recent click and is read
     * right after that click sets it.
     */
    private var mPosition: Int = 0
    private val actionButtonClick = object : ActionButtonClick {
        override fun reactOnButtonClick(view: View, expertDetails: ContentItemForDetails, actionType: ActionTypes) {
            val context = view.context
            // Passes the enum name, such as "CALL", not the productType "call".
            ExpertDetailsActionsViewHelper.setActionButtonIntentVal(context, actionType.name)
            // When the adapter has no listener, the safe call skips it and only the intent value
            // is recorded.
            presenterAdapter.onItemClickListener?.onItemClick(expertDetails, view, mPosition)
        }
    }

    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, expertDetails: ContentItemForDetails, position: Int) {
            ExpertDetailsActionsViewHelper.fillViews(expertDetails, viewHolder.itemView.promotionText, viewHolder.itemView.promotionLayout, viewHolder.itemView.rowActionsItem1, viewHolder.itemView.rowActionsItem2, viewHolder.itemView.rowActionsItem3, viewHolder.itemView.rowActionsItem4, true)
            viewHolder.itemView.rowActionsItem1.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
                // The adapter position is read at click time, not taken from the bind position, so
                // it stays right after items move. It is -1 (NO_POSITION) while the holder is
                // being removed.
                mPosition = viewHolder.adapterPosition
                actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.CALL)
            }
            viewHolder.itemView.rowActionsItem2.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
                mPosition = viewHolder.adapterPosition
                actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.TIMED)
            }
            viewHolder.itemView.rowActionsItem3.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
                mPosition = viewHolder.adapterPosition
                actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.MAIL)
            }
            viewHolder.itemView.rowActionsItem4.findViewById<AppCompatImageView>(R.id.rowActionsButton).setOnClickListener {
                mPosition = viewHolder.adapterPosition
                actionButtonClick.reactOnButtonClick(it, expertDetails, ActionTypes.CHAT)
            }
    }

    override fun getLayout(): Int = com.velmeren.advisorapp.R.layout.row_actions
}
