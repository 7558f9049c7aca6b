package com.velmeren.shared.app.model.qmailModels

import android.os.Parcelable
import com.velmeren.shared.app.ui.qmail.list.QmailIconMode
import kotlinx.parcelize.Parcelize

/**
 * One mail as the qmail screens show it. selected and iconMode belong to the list's edit mode;
 * isCreatedFromDetaledPage marks a new mail started from an expert's page.
 */
@Parcelize
data class ContentItem(
    var id: Int? = null,
    var folder: String? = null,
    var read: Boolean? = null,
    var title: String? = null,
    var content: String? = null,
    var preview: String? = null,
    var timestamp: Long? = null,
    var price: Price? = null,
    var sender: Sender? = null,
    var receiver: Receiver? = null,
    var attachments: List<AttachmentsItem>? = null,
    var selected: Boolean = false,
    var iconMode: QmailIconMode = QmailIconMode.GENERAL,
    var isCreatedFromDetaledPage: Boolean = false
) : Parcelable {

    companion object {
        /**
         * The argument key the mail is handed on under.
         */
        const val TAG = "ContentItem"
    }
}
