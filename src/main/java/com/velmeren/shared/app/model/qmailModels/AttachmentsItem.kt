package com.velmeren.shared.app.model.qmailModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A file attached to a mail. size is as the server or the file provider gives it; showDeleteIcon
 * is set on files just attached to a new mail.
 */
@Parcelize
data class AttachmentsItem(
    var name: String? = null,
    var link: String? = null,
    var size: String? = null,
    var showDeleteIcon: Boolean = false
) : Parcelable
