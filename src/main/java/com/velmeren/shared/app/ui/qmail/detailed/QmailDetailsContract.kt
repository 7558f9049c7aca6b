package com.velmeren.shared.app.ui.qmail.detailed

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.network.error_handling.ErrorCodesType

/**
 * Reading one mail: its presenter loads the whole mail and marks it as read, and finds the sender
 * among the experts.
 */
interface QmailDetailsContract {

    interface QmailDetailsView {

        /**
         * The mail as the server has it, with its whole text.
         */
        fun showServerDetailsData(contentItem: ContentItem)

        fun mailMarkedAsRead()

        fun showExpertDetails(expertDetails: ContentItemForDetails)

        /**
         * Shows an attachment that can only be viewed online.
         */
        fun openFileInWebView(urlString: String)

        fun handleGraphQlError(isPopupMessage: Boolean, errorCodeType: ErrorCodesType)
    }

    interface QmailDetailsPresenter {

        /**
         * folder is the mail's folder in upper case, or empty.
         */
        fun setViewInPresenter(view: QmailDetailsView, folder: String)

        fun fetchMessageByIdFromServer(id: Int)

        fun getExpert(listingNo: Long)
    }
}
