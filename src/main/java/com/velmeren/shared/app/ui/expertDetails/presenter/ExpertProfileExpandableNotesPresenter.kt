/*
 * Presenter for a notes row whose text a button shows or hides. The bound string is the note text.
 * A click flips the row's position in expandedPositions, tells the adapter's click listener when a
 * row collapses, and redraws the text and button. State is stored per position in the set, but
 * expandCondition is a single shared field. Each bind and each click sets it from the set just
 * before refreshButtonImage reads it, so that order must be kept. Rows start collapsed, with the
 * text hidden and the arrow unrotated.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.velmeren.advisorapp.R
import com.common.android.utils.logging.Logger

import common.android.utils.ui.FontCache

import de.belrozo.app.R.id

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ExpertProfileExpandableNotesPresenter(presenterAdapter: PresenterAdapter<String>): Presenter<String, ExpertProfileExpandableNotesPresenter.ViewHolder>(presenterAdapter) {

    enum class ExpandableTypes {
        EXPANDED,
        COLLAPSED
    }
    /**
     * Expand state of the row being bound or toggled; the state of each position is kept in
     * expandedPositions.
     */
    private var expandCondition = ExpandableTypes.COLLAPSED

    /**
     * Holds the positions of expanded rows. Any position missing from the set counts as collapsed,
     * so unclicked rows show collapsed and a rebound position keeps its state.
     */
    private val expandedPositions = mutableSetOf<Int>()

    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false))
    }

    override fun bindViewHolder(viewHolder: ViewHolder, item: String, position: Int) {
        viewHolder.itemView.findViewById<AppCompatTextView>(id.expandable_notes_date).text = item

        // Each bind sets a new listener in place of the old one. The listener captures the
        // position from this bind, so state is tracked by that index.
        viewHolder.itemView.findViewById<AppCompatImageView>(id.expandable_btn_show_more)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Logger.d("ExpertProfileExpandableNotesPresenter", "Expandable btn clicked!")
                        // The field is read again from the set because a later bind of another row
                        // may have overwritten it. Example: position 3 is not in the set, so it
                        // reads COLLAPSED, and the click adds 3 and expands it. A second click
                        // finds 3, reports COLLAPSED to the listener, and removes it.
                        expandCondition = if (position in expandedPositions) ExpandableTypes.EXPANDED else ExpandableTypes.COLLAPSED
                        if(expandCondition == ExpandableTypes.COLLAPSED){
                            expandCondition = ExpandableTypes.EXPANDED
                            expandedPositions.add(position)
                        }else{
                            presenterAdapter.onItemClickListener?.onItemClick(ExpandableTypes.COLLAPSED.name , viewHolder.itemView.findViewById<AppCompatImageView>(id.expandable_btn_show_more) , position)
                            expandCondition = ExpandableTypes.COLLAPSED
                            expandedPositions.remove(position)
                        }
                        refreshButtonImage(viewHolder, position)
                    }
                })
        // Rebinding restores this position's stored state before drawing.
        expandCondition = if (position in expandedPositions) ExpandableTypes.EXPANDED else ExpandableTypes.COLLAPSED
        refreshButtonImage(viewHolder, position)
    }

    private fun refreshButtonImage(viewHolder: ViewHolder, position: Int) {

        // A position of -2 leaves the views unchanged.
        if(position == -2){
            //Do nothing
        }else{
            // Expanded makes the text visible and turns the button 180 degrees. Collapsed hides
            // the text with GONE, which frees its space, and resets the rotation to 0.
            when (expandCondition) {
                ExpandableTypes.EXPANDED -> {
                    //Rotate image
                    collapseDescription(false, viewHolder.itemView.findViewById<AppCompatTextView>(id.expandable_notes_date))
                    viewHolder.itemView.findViewById<AppCompatImageView>(id.expandable_btn_show_more).rotation = 180f
                }
                ExpandableTypes.COLLAPSED -> {
                    //Rotate image
                    collapseDescription(true, viewHolder.itemView.findViewById<AppCompatTextView>(id.expandable_notes_date))
                    viewHolder.itemView.findViewById<AppCompatImageView>(id.expandable_btn_show_more).rotation = 0f
                }
            }
        }

    }

    private fun collapseDescription(hasToBeCollapsed: Boolean, fullView: View){
        fullView.visibility = if(hasToBeCollapsed) View.GONE else View.VISIBLE
    }

    class ViewHolder(itemView: View): BaseViewHolder(itemView) {

        /**
         * The light font is applied once when the holder is created, not on every bind.
         */
        init {
            val description = itemView.findViewById<AppCompatTextView>(id.expandable_notes_date)
            description.typeface = FontCache.AutoSelectedFontLight.font
        }
    }

    override fun getLayout(): Int {
        return R.layout.row_notes_expandable
    }
}
