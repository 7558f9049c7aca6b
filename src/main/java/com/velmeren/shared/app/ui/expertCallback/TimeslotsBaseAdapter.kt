package com.velmeren.shared.app.ui.expertCallback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.model.call.TimeSlot

/**
 * Holds the time slots of the callback screen's list and reports taps on a slot's delete button.
 */
abstract class TimeslotsBaseAdapter : RecyclerView.Adapter<TimeslotsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, item: TimeSlot)
    }

    @JvmField
    protected val items: MutableList<TimeSlot> = mutableListOf()

    fun getItems(): MutableList<TimeSlot> = items

    override fun getItemCount(): Int = items.size

    /**
     * The application's component, for injection.
     */
    protected fun <C> getComponent(componentType: Class<C>): C? =
            VelmerenApplication.getApplicationComponent()?.let { componentType.cast(it) }
}
