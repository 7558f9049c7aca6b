/*
 * Loads one mail through GraphQL, shows it, and then marks it as read when it is an unread
 * received mail; it also loads a sender's expert details. The view and fallback folder come from
 * setViewInPresenter and stay until onDestroy drops the view and clears the subscriptions. The
 * read mark is a second mutation started only from the load's success branch. Server errors in
 * either call pass through checkErrors and the inherited generateErrorCodeType; a failed load or
 * expert request shows the general error.
 */
package com.velmeren.shared.app.ui.qmail.detailed

import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.ui.qmail.QmailBasePresenter
import com.velmeren.shared.app.ui.qmail.QmailMapper
import com.velmeren.shared.app.ui.qmail.detailed.attachment_opener.FileOpener
import com.velmeren.shared.app.ui.qmail.list.ColumnType
import com.apollographql.apollo.api.Error
import com.common.android.utils.logging.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads one mail through GraphQL, marks a received unread mail as read, and loads the sender's
 * expert details.
 */
class QmailDetailsPresenterImpl(
    private val mCustomApolloClient: ICustomApolloClient,
    private val mGqlHelper: GqlHelper,
    private val mApolloQmailMutationsRepo: ApolloQmailMutationsRepo,
    private val mApolloQmailQueriesRepo: ApolloQmailQueriesRepo,
    private val mQmailMapper: QmailMapper,
    private val mFileOpener: FileOpener,
    private val mVelmerenApiRepo: VelmerenApiRepo,
    private val mDetailsUseCase: ExpertDetailsUseCase,
    override var mErrorResolution: GeneralErrorsResolution?
) : QmailBasePresenter(),
    QmailDetailsContract.QmailDetailsPresenter {

    private val TAG = QmailDetailsPresenterImpl::class.java.simpleName
    private val mDisposables = CompositeDisposable()
    private var mView: QmailDetailsContract.QmailDetailsView? = null
    /**
     * Folder passed with the view, used when the loaded mail names none; empty until
     * setViewInPresenter.
     */
    private var mFolder: String = ""

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        mView = null
        mDisposables.clear()
    }

    override fun setViewInPresenter(view: QmailDetailsContract.QmailDetailsView, folder: String) {
        this.mView = view
        this.mFolder = folder
    }

    /**
     * Shows the mail, then marks it as read unless it is read already or a sent one. Without a
     * client the view shows the general error.
     */
    override fun fetchMessageByIdFromServer(id: Int) {
        val client = mCustomApolloClient.apolloClient()
        if (client == null) {
            mView?.handleGraphQlError(true, ErrorCodesType.member_error_unknown)
            return
        }

        mDisposables.add(
            mApolloQmailQueriesRepo.fetchQmailById(
                apolloClient = client,
                mandatorNo = mGqlHelper.mandatorNo,
                memberNo = mGqlHelper.userMemberNo.toLong(),
                qmailId = id.toLong()
            ).subscribe({ response ->
                val errors = response.errors
                val mail = response.data?.qmailById
                // Errors win over data; with neither, nothing is shown or marked.
                if (errors != null && response.hasErrors()) {
                    checkErrors(errors)
                } else if (mail != null) {
                    val contentItem = mQmailMapper.mailByIdMap(mail)
                    mView?.showServerDetailsData(contentItem)
                    // A mail folder "outbox" becomes "OUTBOX" and is never marked; with no folder
                    // in the mail and mFolder empty, the check compares "" and an unread mail is
                    // marked.
                    val folder = contentItem.folder?.toUpperCase() ?: mFolder
                    // read != true counts a null read flag as unread, so such a mail is marked
                    // too.
                    if (contentItem.read != true && folder != ColumnType.OUTBOX.folderName) {
                        markAsRead(id)
                    }
                }
            }, { throwable ->
                Logger.e(TAG, "ERROR: $throwable")
                mView?.handleGraphQlError(true, ErrorCodesType.member_error_unknown)
            })
        )
    }

    private fun markAsRead(id: Int) {
        // Without a client the mark is skipped with no error shown.
        val client = mCustomApolloClient.apolloClient() ?: return
        // A failed mark only logs, unlike the load, so the view keeps the shown mail without an
        // error popup.
        mDisposables.add(
            mApolloQmailMutationsRepo.markAsRead(
                apolloClient = client,
                mandatorNo = mGqlHelper.mandatorNo,
                memberNo = mGqlHelper.userMemberNo.toLong(),
                qmailId = id.toLong()
            ).subscribe({ response ->
                val errors = response.errors
                if (errors != null && response.hasErrors()) {
                    checkErrors(errors)
                } else {
                    // Any response without errors counts as success, even one without data.
                    mView?.mailMarkedAsRead()
                }
            }, { throwable ->
                Logger.e(TAG, "ERROR: $throwable")
            })
        )
    }

    /**
     * The listing number goes to the use case as text, 42 becoming "42"; work runs on io and
     * results arrive on the main thread.
     */
    override fun getExpert(listingNo: Long) {
        mDisposables.add(
            mDetailsUseCase.get(listingNo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ expertDetails ->
                    mView?.showExpertDetails(expertDetails)
                }, { throwable ->
                    Logger.e(TAG, "ERROR: $throwable")
                    mView?.handleGraphQlError(true, ErrorCodesType.member_error_unknown)
                })
        )
    }

    /**
     * An empty list shows nothing; otherwise the mapped code decides whether the view shows a
     * popup.
     */
    override fun checkErrors(errorList: List<Error>) {
        if (errorList.isNotEmpty()) {
            Logger.d(TAG, "checkErrors: $errorList")
            val errorTypeCode = generateErrorCodeType(errorList)
            mView?.handleGraphQlError(ErrorCodesType.isPopupMessage(errorTypeCode), errorTypeCode)
        }
    }
}
