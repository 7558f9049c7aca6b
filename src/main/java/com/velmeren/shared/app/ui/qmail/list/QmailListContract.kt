package com.velmeren.shared.app.ui.qmail.list

import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.model.qmailModels.QmailColumnListModel
import com.velmeren.shared.app.model.qmailModels.QmailListResponse
import com.velmeren.shared.app.network.error_handling.ErrorCodesType

/**
 * The mail list: what its screen shows and what its presenter loads and changes.
 */
interface QmailListContract {

    interface QmailListView {

        /**
         * The loaded mails of the column now fetched, with the server's paging data.
         */
        fun showData(columnListModel: QmailColumnListModel, qmailListResponse: QmailListResponse)

        fun showUnreadCount(countUnread: Int)

        fun showDataWithFilter(filterList: List<ContentItem>)

        fun onErrorShow(throwable: Throwable)

        /**
         * Loads the current column again; isRefetch starts it over from its first page.
         */
        fun fetchDataDueToCurrentColumn(isRefetch: Boolean = false)

        fun handleGraphQlError(isPopupMessage: Boolean, errorCodeType: ErrorCodesType)

        fun trackMessageIsDeleted()
    }

    interface QmailListPresenter {

        /**
         * Whether the edit mode has all loaded mails selected.
         */
        var mAllItemsSelected: Boolean

        fun setViewInPresenter(view: QmailListView)

        fun deleteMails(messageModels: List<ContentItem?>)

        fun updateMail(messageModel: ContentItem)

        fun archiveMail(messageModel: ContentItem)

        fun fetchMessages(clearList: Boolean, columnType: ColumnType)

        fun fetchMessagesWithFilter(columnType: ColumnType, vararg query: String)

        fun getCurrentList(currentColumn: ColumnType): QmailColumnListModel

        fun fetchCountOfMessages()
    }
}
