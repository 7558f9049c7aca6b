/*
 * Drives a RecyclerView from AdapterItem data through a list of binders. The view type is the
 * index of the first binder that accepts an item; that index creates the holder, and binding looks
 * the binder up again by item. swapData diffs old and new lists by uniqueTag and equality.
 */
package com.velmeren.shared.app.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Diff adapter
 *
 * manages diff and multiple item layouts
 */
class DiffAdapter(private val delegates: List<AdapterBinder<*, out RecyclerView.ViewHolder>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: ArrayList<AdapterItem> = arrayListOf()

    override fun getItemCount() = data.size

    fun swapData(items: List<AdapterItem>) {
        val cb = object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return data[oldItemPosition].uniqueTag() == items[newItemPosition].uniqueTag()
            }

            override fun getOldListSize(): Int = data.size
            override fun getNewListSize(): Int = items.size
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                data[oldItemPosition] == items[newItemPosition]
        }
        val diff = DiffUtil.calculateDiff(cb)
        // The diff is computed against the old contents first. data must then be replaced before
        // dispatching, so the adapter reports the new size to the updates.
        data.clear()
        data.addAll(items)

        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An item that no binder accepts gets view type -1, which falls back to the first binder.
        val index = if (viewType < 0) 0 else viewType
        return delegates[index].createHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = if (position < 0) 0 else position
        val delegate = data[index].run {
            delegates.firstOrNull { delegate -> delegate.shouldIProcess(this) }
        }
        // Throws if no binder accepts the item, so every item must match some binder.
        delegate!!.onBindViewHolder(data[index], holder)
    }

    override fun getItemViewType(position: Int): Int {
        val index = if (position < 0) 0 else position
        return delegates.indexOfFirst { delegate -> delegate.shouldIProcess(data[index]) }
    }
}
