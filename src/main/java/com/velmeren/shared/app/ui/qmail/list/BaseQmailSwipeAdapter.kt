package com.velmeren.shared.app.ui.qmail.list

import androidx.recyclerview.widget.RecyclerView

import com.velmeren.shared.app.model.qmailModels.ContentItem

/**
 * Keeps the mails of a list adapter. A null entry stands for a progress row.
 */
abstract class BaseQmailSwipeAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val mQmailList: MutableList<ContentItem?> = ArrayList()

    override fun getItemCount(): Int = mQmailList.size

    /**
     * Empties the list; the caller notifies the removal.
     */
    fun clear() {
        mQmailList.clear()
    }

    /**
     * Shows exactly the given mails, in their order; the caller notifies the change.
     */
    fun replaceAllWithNewList(messages: Collection<ContentItem?>) {
        mQmailList.clear()
        mQmailList.addAll(messages)
    }
}
