package com.velmeren.shared.app.model.qmailModels

import com.velmeren.shared.app.ui.qmail.list.ColumnType

/**
 * The mails loaded so far for one column, in arrival order, and the last page loaded: -1 before
 * the first, so the first request asks for page 0.
 */
data class QmailColumnListModel(
    val columnType: ColumnType,
    val messageList: LinkedHashSet<ContentItem?>,
    var currentPage: Int = -1
)
