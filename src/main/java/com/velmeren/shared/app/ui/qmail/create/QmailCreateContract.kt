package com.velmeren.shared.app.ui.qmail.create

import android.content.Context
import android.net.Uri

import com.velmeren.shared.app.CreateNewQmailMutation
import com.velmeren.shared.app.model.qmailModels.CreateUpdateMailRequest
import com.velmeren.shared.app.network.error_handling.ErrorCodesType

import io.reactivex.Observable

/**
 * Writing a mail or a reply: its presenter sends the mail and reads what a chosen file is.
 */
interface QmailCreateContract {

    interface View {

        fun mailIsSuccessfullyCreatedAndSent(createResponse: CreateNewQmailMutation.Data)

        fun handleGraphQlError(isPopupMessage: Boolean, errorCodeType: ErrorCodesType)
    }

    interface Presenter {

        fun setViewInPresenter(view: View)

        fun createMail(createUpdateMailRequest: CreateUpdateMailRequest)

        /**
         * Name and size of the chosen file, under the keys "path" and "size".
         */
        fun getFileResolverObservable(uri: Uri, context: Context): Observable<Map<String, String>>
    }
}
