/*
 * Displays a list of FilterCategory items in a RecyclerView, one inflated grid cell per category
 * showing its categoryId, and passes taps to an optional OnItemClickListener along with the item,
 * the view and the position. setData replaces the list and clear drops it, and each then triggers
 * a full notifyDataSetChanged refresh. Each bind stores the current category in localFilter, and
 * the click listener captures that value when the row is bound.
 */
package com.velmeren.shared.app.ui.expertListFilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.FilterCategory

import de.belrozo.app.R.id

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener

class ExpertListFilterAdapter : RecyclerView.Adapter<ExpertListFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.expertlist_filter_grid, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The safe call only guards a null list; a position outside a list that has been set would
        // still throw from get.
        filters?.get(position)?.let {
            this.localFilter = it
            holder.bind(it)
        }
        // the filter bound to this item, not whichever item was bound last
        val boundFilter = localFilter

        // set Click listener
        holder.itemView.setOnClickListener { view ->
            listener?.onItemClick(boundFilter ?: FilterCategory("Alle"), view, position)
        }
    }

    override fun getItemCount(): Int {
        // With no data, either before setData or after clear, the count is 1, so a single row
        // shows with no text bound; tapping it sends the last category bound, or
        // FilterCategory("Alle") if none was ever bound.
        return filters?.size ?: 1
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(filterCategory: FilterCategory) {
            val text: TextView = itemView.findViewById(id.filterText)
            text.text = filterCategory.categoryId
        }
    }

    private var filters: List<FilterCategory>? = null
    private var listener: OnItemClickListener<FilterCategory>? = null
    private var localFilter: FilterCategory? = null

    fun setData(filters: List<FilterCategory>) {
        this.filters = filters
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<FilterCategory>?) {
        this.listener = listener
    }

    fun clear() {
        filters = null
        notifyDataSetChanged()
    }
}
