package com.velmeren.shared.app.ui.chat.models

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.ui.chat.ChatViewTypeEnum
import java.util.Date

/**
 * A row of the chat list: a message or a notification, with its title, the expert it is with,
 * its bubble and when it was written (milliseconds since the epoch). The presenter decides
 * whether the title and the space above it show.
 */
class ChatMessage(
        val messageType: ChatViewTypeEnum,
        val message: String,
        val title: String,
        val expertDetails: ContentItemForDetails?,
        var background: Int,
        time: Long = Date().time
) {
    val timeStamp: Long = time
    var showTitle: Boolean = true
    var showTopSpace: Boolean = false

    override fun toString(): String = "ChatMessage(messageType=$messageType, title=$title, timeStamp=$timeStamp)"
}
