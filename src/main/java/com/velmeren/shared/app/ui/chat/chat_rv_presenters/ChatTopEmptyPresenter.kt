/*
 * Supplies a fixed, content-free row for the chat list. createViewHolder inflates
 * chat_top_empty_block, and bindViewHolder writes nothing, so every ChatMessage routed here shows
 * the same view. The holder adds nothing to BaseViewHolder, and no click listener is set.
 */
package com.velmeren.shared.app.ui.chat.chat_rv_presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.ui.chat.models.ChatMessage

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ChatTopEmptyPresenter(presenterAdapter: PresenterAdapter<ChatMessage>) : Presenter<ChatMessage, ChatTopEmptyPresenter.ViewHolder>(presenterAdapter) {
    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun getLayout(): Int = R.layout.chat_top_empty_block

    override fun createViewHolder(position: Int, parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun bindViewHolder(viewHolder: ViewHolder, itemModel: ChatMessage, position: Int) {

    }
}
