/*
 * Presents a mail list split into inbox, unread, outbox and archived columns. It fetches pages
 * from GraphQL repositories through Rx chains, adds each page to the current column's model in
 * mMessages, and hands the whole column to the view. mMessages is replaced by a fresh map whenever
 * the column changes, a clear is asked for, or a search starts, and responses from before a
 * replacement are dropped. Deletes go to mutation repositories and end with the view refetching
 * the current column. setViewInPresenter must run before any request completes, because every
 * callback goes through the lateinit view.
 */
package com.velmeren.shared.app.ui.qmail.list

import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.model.qmailModels.QmailColumnListModel
import com.velmeren.shared.app.model.qmailModels.QmailListResponse
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo
import com.velmeren.shared.app.ui.qmail.QmailBasePresenter
import com.velmeren.shared.app.ui.qmail.QmailMapper
import com.apollographql.apollo.api.Error
import com.common.android.utils.logging.Logger
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

@Suppress("NAME_SHADOWING")
internal class QmailListPresenter(
    private val mApolloMutationsRepo: ApolloQmailMutationsRepo,
    private val mApolloQmailQueriesRepo: ApolloQmailQueriesRepo,
    private val mGqlHelper: GqlHelper,
    private val mCustomApolloClient: ICustomApolloClient,
    private val mQmailMapper: QmailMapper,
    override var mErrorResolution: GeneralErrorsResolution?
) : QmailBasePresenter(),
    QmailListContract.QmailListPresenter {

    /**
     * Holds every request subscription; onPause clears it, which disposes in-flight fetches,
     * deletes and count requests, so their results never reach the view after a pause.
     */
    private val mDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Reading this before setViewInPresenter throws UninitializedPropertyAccessException, and each
     * success and error path reads it.
     */
    private lateinit var mView: QmailListContract.QmailListView
    private var mInSearchMode: Boolean = false
    /**
     * One model per real column, with no UNTYPED entry. Resets replace the whole map instead of
     * emptying it, so a pending response can tell by reference whether its list still exists.
     */
    private var mMessages: ConcurrentHashMap<ColumnType, QmailColumnListModel>
    private val TAG = QmailListPresenter::class.java.simpleName

    /**
     * Read when a response arrives, not when it is requested, to choose which column gains the
     * page and which column the view is shown.
     */
    private var mCurrentFetchingColumnType: ColumnType

    /**
     * Copied onto every loaded item of the current column while edit mode is active.
     */
    override var mAllItemsSelected: Boolean = false

    //using it to track the last response of list from backend
    private var mLastQmailListResponse: QmailListResponse? = null

    /**
     * UNTYPED matches none of the four columns, so the first fetchMessages call for any of them
     * rebuilds the map and starts from the first page.
     */
    init {
        mMessages = initMailData()
        this.mCurrentFetchingColumnType = ColumnType.UNTYPED
        mMessages = initMailData()
    }

    override fun onStart() {
        //Nothing yet
    }

    override fun onResume() {
        //Nothing yet
    }

    /**
     * Nothing in this class reissues the dropped requests on resume; the view must fetch again.
     */
    override fun onPause() {
        mDisposables.clear()
    }

    override fun onStop() {
        //Nothing yet
    }

    override fun onDestroy() {
        //Nothing yet
    }

    override fun setViewInPresenter(view: QmailListContract.QmailListView) {
        this.mView = view
    }

    /**
     * Does nothing for an empty list or a missing client. One item uses the single-delete mutation
     * and several use the bulk one; a null item or id is sent as 0.
     */
    override fun deleteMails(messageModels: List<ContentItem?>) {
        if (messageModels.isNotEmpty() && mCustomApolloClient.apolloClient() != null) {
            //delete only one mail
            if (messageModels.size == 1) {


                mDisposables.add(
                    this.mApolloMutationsRepo.deleteMail(
                        apolloClient = mCustomApolloClient.apolloClient()!!,
                        mandatorNo = mGqlHelper.mandatorNo,
                        memberNo = mGqlHelper.userMemberNo,
                        qmailId = messageModels[0]?.id?.toLong() ?: 0L
                    ).map {
                        // Errors go to checkErrors, but the response still reaches
                        // onSuccessDelete, so the refetch runs even when the server reports
                        // errors.
                        val errors = it.errors
                        if (errors != null && it.hasErrors()) {
                            checkErrors(errors)
                        }
                        it
                    }.subscribe(
                        { onSuccessDelete(it.data?.deleteQmailsById?.failedIds) },
                        { throwable -> onError(throwable) }
                    )
                )

                //delete more than one mail
            } else {

                mDisposables.add(

                    this.mApolloMutationsRepo.deleteAllMails(
                        apolloClient = mCustomApolloClient.apolloClient()!!,
                        mandatorNo = mGqlHelper.mandatorNo,
                        memberNo = mGqlHelper.userMemberNo,
                        qmailIds = messageModels.map { it?.id?.toLong() ?: 0L }
                    ).map {
                        val errors = it.errors
                        if (errors != null && it.hasErrors()) {
                            checkErrors(errors)
                        }
                        it
                    }.subscribe(
                        { onSuccessDelete(it.data?.deleteAllQmailsById?.failedIds) },
                        { throwable -> onError(throwable) }
                    )
                )
            }

        }

    }

    /**
     * Failed ids are only logged, so the view refetches and tracks a deletion even when some ids
     * failed.
     */
    private fun onSuccessDelete(listFailed: List<Int?>?) {
        Logger.d(TAG, "Response: $listFailed")
        //refetch data
        mView.fetchDataDueToCurrentColumn(isRefetch = true)
        mView.trackMessageIsDeleted()
    }

    override fun updateMail(messageModel: ContentItem) {

    }

    override fun archiveMail(messageModel: ContentItem) {

    }

    /**
     * Each column gets an empty LinkedHashSet, which keeps items in page arrival order and drops
     * an item equal to one already present. The page counter starts at QmailColumnListModel's own
     * default.
     */
    private fun initMailData(): ConcurrentHashMap<ColumnType, QmailColumnListModel> {
        val messages = ConcurrentHashMap<ColumnType, QmailColumnListModel>()
        messages.put(
            ColumnType.INBOX,
            QmailColumnListModel(
                ColumnType.INBOX,
                LinkedHashSet()
            )
        )
        messages.put(
            ColumnType.UNREAD,
            QmailColumnListModel(
                ColumnType.UNREAD,
                LinkedHashSet()
            )
        )

        messages.put(
            ColumnType.OUTBOX,
            QmailColumnListModel(
                ColumnType.OUTBOX,
                LinkedHashSet()
            )
        )

        messages.put(
            ColumnType.ARCHIVED,
            QmailColumnListModel(
                ColumnType.ARCHIVED,
                LinkedHashSet()
            )
        )

        return messages
    }

    /**
     * Example: going from INBOX to OUTBOX rebuilds the map, so OUTBOX asks for its first page; a
     * second OUTBOX call with clearList false keeps the map and asks for the next page.
     */
    override fun fetchMessages(clearList: Boolean, columnType: ColumnType) {
        // if new column fetching happends or we want to clear list and drop page counter

        if (this.mCurrentFetchingColumnType != columnType || clearList) {
            mMessages = initMailData()
        }
        this.mCurrentFetchingColumnType = columnType

        // UNREAD has no folder of its own here. It requests the inbox with read left null, so read
        // mail comes back too and is filtered out later, while paging uses UNREAD's counter.
        if (columnType == ColumnType.UNREAD) {
            fetchMessagesFromServer(
                search = null,
                folder = ColumnType.INBOX.folderName,
                read = null,
                page = mMessages[ColumnType.UNREAD]!!.currentPage + 1
            )
        } else {
            fetchMessagesFromServer(
                search = null,
                folder = columnType.folderName,
                read = null,
                page = mMessages[columnType]!!.currentPage + 1
            )
        }
    }

    private fun fetchMessagesFromServer(
        search: String?,
        folder: String,
        read: Boolean? = null,
        page: Int? = null
    ) {
        // Without a client the call returns silently, with no view callback and no error.
        if (mCustomApolloClient.apolloClient() == null) {
            return
        }

        val paramsMap = ConcurrentHashMap<String, Any?>()
        if (search != null) {
            paramsMap["search"] = search
        }

        paramsMap["folder"] = folder

        if (read != null) {
            paramsMap["read"] = read
        }

        if (page != null) {
            paramsMap["page"] = page
        }

        paramsMap["size"] = 25

        // Captured at request time; the filter below compares this reference with the current map.
        val requestMessages = mMessages

        // The folder is uppercased with the default locale, and the unread folder name is turned
        // into the inbox.
        mDisposables.add(
            this.mApolloQmailQueriesRepo.fetchQmails(
                apolloClient = mCustomApolloClient.apolloClient()!!,
                mandatorNo = mGqlHelper.mandatorNo,
                memberNo = mGqlHelper.userMemberNo,
                folder = if (folder == ColumnType.UNREAD.folderName)
                    ColumnType.INBOX.folderName.toUpperCase(Locale.getDefault())
                else
                    folder.toUpperCase(Locale.getDefault()),
                search = search,
                read = read,
                page = page,
                size = 25
            ).map {
                val errors = it.errors
                if (errors != null && it.hasErrors()) {
                    checkErrors(errors)
                }
                it
            }.map {
                // The mapper gets the folder as passed in, not the uppercased form.
                mQmailMapper.mailsMap(folder, it.data?.qmails)
            }.filter {
                // A response requested before the columns were rebuilt belongs to an older list.
                requestMessages === mMessages
            }.map {
                // Each accepted page also starts a separate unread-count request. A response
                // dropped by the filter reaches neither this step nor the view.
                fetchCountOfMessages()
                mLastQmailListResponse = it
                addMessagesToRelevantFolder(it, mCurrentFetchingColumnType)
                it
            }.map {
                // Runs after the page is added, so new items pick up the current edit selection as
                // well.
                treatEditModeSelection()
                it
            }.subscribe(
                ::onSuccessMessages,
                ::onError
            )
        )

    }

    //get objetcs and show data on views
    private fun onSuccessMessages(qmailListResponse: QmailListResponse) {
        // The view receives the whole accumulated column model along with the latest page
        // response.
        Logger.d(
            this.mApolloQmailQueriesRepo.TAG,
            "Received data: $qmailListResponse"
        )

        mView.showData(
            columnListModel = mMessages[mCurrentFetchingColumnType]!!,
            qmailListResponse = qmailListResponse
        )
    }

    // add response to the relevant view adapter.
    // This method add new object in the current set of contents. The contents are related to columnType variable.
    private fun addMessagesToRelevantFolder(
        qmailListResponse: QmailListResponse,
        columnType: ColumnType
    ) {
        //set current page + 1
        mMessages[columnType]!!.currentPage += 1

        // unread column keeps only unread inbox messages
        val messages = if (columnType == ColumnType.UNREAD) {
            // The page counter was already raised, so it advances even if filtering keeps nothing.
            // Example: 25 inbox items of which 10 are unread add 10 to UNREAD and advance its page
            // by one. A null item, or a null folder in the other branch, throws and ends in
            // onError.
            qmailListResponse.content?.filter {
                return@filter it!!.folder == ColumnType.INBOX.folderName && it.read == false
            }
        } else {
            // add all to correspnding sorted Content Collection
            qmailListResponse.content?.filter { it!!.folder!! == columnType.folderName }
        }

        // Null content adds nothing, while the page count has still moved on.
        this.mMessages[columnType]?.messageList?.addAll(messages ?: emptyList())
    }

    /**
     * Shared error sink for every subscription in this class.
     */
    private fun onError(throwable: Throwable) {
        Logger.e(TAG, "ERROR: $throwable")
        mView.onErrorShow(throwable)
    }

    /**
     * An empty list is ignored. Otherwise the errors are reduced to one code by
     * generateErrorCodeType, and the view receives that code along with whether
     * ErrorCodesType.isPopupMessage holds for it.
     */
    override fun checkErrors(errorList: List<Error>) {

        if (errorList.isNotEmpty()) {
            Logger.d(TAG, "checkErrors: $errorList")
            val errorTypeCode = generateErrorCodeType(errorList)
            //check is it simple error or it is generate the error popup on the view of fragment
            mView.handleGraphQlError(
                ErrorCodesType.isPopupMessage(
                    errorTypeCode
                ), errorTypeCode
            )
        }
    }

    //after filter pressed treat response + column
    override fun fetchMessagesWithFilter(
        columnType: ColumnType,
        vararg query: String
    ) {
        // reset loaded messages and fetch with the search query
        if (mMessages[columnType] != null) {
            // Every column is reset, not only the filtered one. Only query[0] is sent, so an empty
            // vararg throws. No page is passed, yet the column's counter still advances when the
            // response arrives. UNTYPED has no map entry, so filtering it does nothing.
            mMessages = initMailData()
            mInSearchMode = true
            mCurrentFetchingColumnType = columnType
            fetchMessagesFromServer(
                query[0],
                columnType.folderName
            )
        }
    }

    /**
     * UNTYPED falls back to the inbox. The returned model is live: later pages change it until the
     * map is next rebuilt.
     */
    override fun getCurrentList(currentColumn: ColumnType): QmailColumnListModel {
        return when (currentColumn) {
            ColumnType.INBOX -> {
                mMessages[ColumnType.INBOX]!!
            }

            ColumnType.UNREAD -> {
                mMessages[ColumnType.UNREAD]!!
            }

            ColumnType.OUTBOX -> {
                mMessages[ColumnType.OUTBOX]!!
            }

            ColumnType.ARCHIVED -> {
                mMessages[ColumnType.ARCHIVED]!!
            }

            ColumnType.UNTYPED -> {
                mMessages[ColumnType.INBOX]!!
            }
        }
    }

    // this func participate to check new mail. This func will load mails count only.
    override fun fetchCountOfMessages() {
        // Without a client this returns silently and the view's count stays as it was.
        if (mCustomApolloClient.apolloClient() == null) {
            return
        }

        mDisposables.add(
            mApolloQmailQueriesRepo.fetchQmailCount(
                apolloClient = mCustomApolloClient.apolloClient()!!,
                mandatorNo = mGqlHelper.mandatorNo,
                memberNo = mGqlHelper.userMemberNo
            ).map {
                val errors = it.errors
                if (errors != null && it.hasErrors()) {
                    checkErrors(errors)
                }
                it
            }.map {
                // A missing data or count field shows as 0 unread rather than as an error.
                val count = it.data?.qmailsCount?.qmails ?: 0
                count
            }.subscribe(
                mView::showUnreadCount,
                ::onError
            )
        )

    }

    // in edit mode, apply the current selection and the edit icon to all loaded messages of the column
    private fun treatEditModeSelection() {

        // The mode is read from QmailIconMode, not from this presenter. map is used only for its
        // side effects, and it marks every loaded item of the column, including those from earlier
        // pages.
        if (QmailIconMode.editModeList == QmailIconMode.EDIT) {
            mMessages[mCurrentFetchingColumnType]!!.messageList.map {
                it?.selected = mAllItemsSelected
                it?.iconMode = QmailIconMode.EDIT
            }
        }
    }


}
