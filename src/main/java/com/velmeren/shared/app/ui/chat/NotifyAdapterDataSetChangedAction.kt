/*
 * Rebuilds the chat list. When invoked with the current messages, it empties the fragment's
 * adapter and re-adds every message paired with the presenter class that renders its messageType.
 * It then signals a single full data-set change.
 */
package com.velmeren.shared.app.ui.chat

import com.velmeren.shared.app.ui.chat.ChatViewTypeEnum.*
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatIncomingMessagePresenter
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatNotificationPresenter
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatOutcomingMessagePresenter
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatTopEmptyPresenter
import com.velmeren.shared.app.ui.chat.models.ChatMessage

class NotifyAdapterDataSetChangedAction(private val chatFragment: ChatFragment) : (List<ChatMessage>) -> Unit {
    override fun invoke(list: List<ChatMessage>) {
        chatFragment.mAdapter.clear()
        for (chatMessageObject in list) {
            // The when is an expression over the enum with no else branch, so a new
            // ChatViewTypeEnum constant fails to compile until it gets a branch here. All incoming
            // kinds, deleted messages included, share the incoming presenter, and all notification
            // kinds share the notification presenter.
            chatFragment.mAdapter.add(chatMessageObject, when (chatMessageObject.messageType) {
                EMPTY_MSG -> ChatTopEmptyPresenter::class.java
                INCOMING_MESSAGE -> ChatIncomingMessagePresenter::class.java
                MESSAGE_INCOMING, MESSAGE_INCOMING_GREETING, MESSAGE_WELCOME, MESSAGE_TOPIC,
                MESSAGE_DESCRIPTION, MESSAGE_DESCRIPTION_SHORT, MESSAGE_DELETED -> ChatIncomingMessagePresenter::class.java
                OUTCOMING_MESSAGE -> ChatOutcomingMessagePresenter::class.java
                NOTIFICATION_JOIN_MESSAGE, NOTIFICATION_LEAVE_MESSAGE,
                NOTIFICATION_CONNECTION_CLOSED, NOTIFICATION_CHAT_ENDED,
                NOTIFICATION_WARNING_LIMIT, NOTIFICATION_WARNING_TIMEOUT -> ChatNotificationPresenter::class.java
            })
        }
        chatFragment.mAdapter.notifyDataSetChanged()
    }
}
