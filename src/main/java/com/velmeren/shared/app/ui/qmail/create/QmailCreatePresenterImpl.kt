/*
 * Sends a new mail through a GraphQL mutation and reads the display name and size of a file picked
 * as an attachment. The view set by setViewInPresenter receives every result until onDestroy drops
 * it and clears the running subscriptions. createMail sends only when a client and a numeric
 * receiver exist. Server errors go through checkErrors, which maps them with the inherited
 * generateErrorCodeType, and a failed stream shows the general error. getFileResolverObservable
 * reads the content resolver lazily on the io scheduler and emits one map.
 */
package com.velmeren.shared.app.ui.qmail.create

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import com.velmeren.shared.app.model.qmailModels.CreateUpdateMailRequest
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo
import com.velmeren.shared.app.ui.qmail.QmailBasePresenter
import com.apollographql.apollo.api.Error
import com.common.android.utils.logging.Logger

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Sends a new mail or a reply through GraphQL and reads name and size of a file chosen as
 * attachment.
 */
class QmailCreatePresenterImpl(
    private val mCustomApolloClient: ICustomApolloClient,
    private val mApolloMutationsRepo: ApolloQmailMutationsRepo,
    private val mApolloQmailQueriesRepo: ApolloQmailQueriesRepo,
    private val mGqlHelper: GqlHelper,
    override var mErrorResolution: GeneralErrorsResolution?
) : QmailBasePresenter(),
    QmailCreateContract.Presenter {

    private val TAG = QmailCreatePresenterImpl::class.java.simpleName
    /**
     * Holds every running subscription; clear in onDestroy disposes them but, unlike dispose,
     * leaves the composite usable for later add calls.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Null before setViewInPresenter and after onDestroy; each callback goes through a null-safe
     * call, so a result arriving then is dropped.
     */
    private var mView: QmailCreateContract.View? = null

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

    override fun setViewInPresenter(view: QmailCreateContract.View) {
        this.mView = view
    }

    /**
     * The receiver is the member number in the request. Without one, or without a client,
     * nothing is sent and the view shows the general error.
     */
    override fun createMail(createUpdateMailRequest: CreateUpdateMailRequest) {
        // toLongOrNull turns "1042" into 1042 but turns a null, empty or non-numeric receiver such
        // as "abc" into null, which stops the send with a popup error.
        val client = mCustomApolloClient.apolloClient()
        val toMemberNo = createUpdateMailRequest.receiverMemberNo?.toLongOrNull()
        if (client == null || toMemberNo == null) {
            mView?.handleGraphQlError(true, ErrorCodesType.member_error_unknown)
            return
        }

        mDisposables.add(
            mApolloMutationsRepo.createMail(
                apolloClient = client,
                mandatorNo = mGqlHelper.mandatorNo,
                memberNo = mGqlHelper.userMemberNo.toLong(),
                content = createUpdateMailRequest.content,
                subject = createUpdateMailRequest.subject,
                toMemberNo = toMemberNo
            ).subscribe({ response ->
                val errors = response.errors
                val data = response.data
                // Errors win over data; a response with neither errors nor data reaches no view
                // callback.
                if (errors != null && response.hasErrors()) {
                    checkErrors(errors)
                } else if (data != null) {
                    mView?.mailIsSuccessfullyCreatedAndSent(data)
                }
            }, { throwable ->
                Logger.e(TAG, "ERROR: $throwable")
                mView?.handleGraphQlError(true, ErrorCodesType.member_error_unknown)
            })
        )
    }

    override fun checkErrors(errorList: List<Error>) {
        if (errorList.isNotEmpty()) {
            Logger.d(TAG, "checkErrors: $errorList")
            val errorTypeCode = generateErrorCodeType(errorList)
            mView?.handleGraphQlError(ErrorCodesType.isPopupMessage(errorTypeCode), errorTypeCode)
        }
    }

    /**
     * The display name goes under "path" (the last part of the uri when the provider has none),
     * the size in bytes under "size" when the provider knows it.
     */
    override fun getFileResolverObservable(uri: Uri, context: Context): Observable<Map<String, String>> =
        Observable.fromCallable {
            val result = HashMap<String, String>()
            // A null cursor or one without rows leaves the map empty here; use closes the cursor
            // even if a read throws.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) {
                        cursor.getString(nameIndex)?.let { result["path"] = it }
                    }
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // A missing column gives index -1 and a null value is skipped, so the size key
                    // is left out rather than read from a null.
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        result["size"] = cursor.getLong(sizeIndex).toString()
                    }
                }
            }
            if (!result.containsKey("path")) {
                uri.lastPathSegment?.let { result["path"] = it }
            }
            result as Map<String, String>
        }.subscribeOn(Schedulers.io())
}
