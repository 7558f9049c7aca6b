/*
 * Base for one item type in a multi-type list: a subclass picks its items, supplies the layout and
 * holder, and binds typed items.
 */
package com.velmeren.shared.app.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterBinder<T : AdapterItem, VH : RecyclerView.ViewHolder> {
    abstract fun shouldIProcess(item: AdapterItem): Boolean

    abstract fun layout(): Int

    abstract fun createHolder(container: ViewGroup): VH

    /**
     * The casts are unchecked, so callers must pass an item this binder accepted and a holder this
     * binder created.
     */
    @Suppress("UNCHECKED_CAST")
   fun onBindViewHolder(item: AdapterItem, holder: RecyclerView.ViewHolder) {
        bindItem(item as T, holder as VH)
    }

    abstract fun bindItem(item: T, holder: VH)

    fun view(container: ViewGroup): View {
        return LayoutInflater.from(container.context).inflate(layout(), container, false)
    }
}
