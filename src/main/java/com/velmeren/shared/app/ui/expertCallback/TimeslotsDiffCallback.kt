package com.velmeren.shared.app.ui.expertCallback

import androidx.recyclerview.widget.DiffUtil
import com.velmeren.shared.app.model.call.TimeSlot

/**
 * Compares two lists of time slots: a slot is the same slot when it starts and ends alike.
 */
class TimeslotsDiffCallback(private val oldItems: List<TimeSlot>, private val newItems: List<TimeSlot>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
}
