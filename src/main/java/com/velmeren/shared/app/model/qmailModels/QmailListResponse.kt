package com.velmeren.shared.app.model.qmailModels

/**
 * One page of mails with the paging totals.
 */
data class QmailListResponse(
    val totalElements: Int? = null,
    val totalPages: Int? = null,
    val content: List<ContentItem?>? = null
)
