package com.velmeren.shared.app.ui.qmail.list

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.android.utils.logging.Logger

/**
 * A LinearLayoutManager for lists whose data is replaced while a layout pass runs: predictive
 * animations are off, and an inconsistency found during layout is logged instead of ending the
 * app.
 */
class LinearLayoutManagerWrapper(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.e(LinearLayoutManagerWrapper::class.java.simpleName, "onLayoutChildren: ${e.message}")
        }
    }
}
