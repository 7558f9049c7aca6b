package com.velmeren.shared.app.ui.qmail.list

import android.view.View
import android.widget.TextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.qmailModels.ContentItem

import common.android.utils.ui.TimeDateUtils

/**
 * Shows the state of one mail in its list row: unread mark, attachment mark and date. A row
 * layout without one of these views simply skips it.
 */
class QmailListViewHelper {

    /**
     * The unread mark shows on received mails that are not read yet; sent mails never show it.
     */
    fun handlePaidAndUnreadIndicator(viewHolder: QmailViewHolder, contentItem: ContentItem) {
        val unread = contentItem.read == false &&
            !contentItem.folder.equals(ColumnType.OUTBOX.folderName, ignoreCase = true)
        viewHolder.itemView.findViewById<View?>(R.id.qmailUnreadIndicator)?.visibility =
            if (unread) View.VISIBLE else View.GONE
    }

    fun handleAttachment(viewHolder: QmailViewHolder, contentItem: ContentItem) {
        val hasAttachments = contentItem.attachments?.isNotEmpty() == true
        viewHolder.itemView.findViewById<View?>(R.id.qmailInboxAttachmentIndicator)?.visibility =
            if (hasAttachments) View.VISIBLE else View.GONE
    }

    /**
     * A mail without a timestamp shows no date.
     */
    fun handleDateTime(viewHolder: QmailViewHolder, contentItem: ContentItem) {
        viewHolder.itemView.findViewById<TextView?>(R.id.qmailTime)?.text =
            contentItem.timestamp?.toLong()?.let { TimeDateUtils.generateDateTimeQmail(it) } ?: ""
    }
}
