/*
 * Base for qmail presenters that turns the first GraphQL error into an ErrorCodesType through an
 * optional error resolution. Subclasses supply mErrorResolution and checkErrors.
 */
package com.velmeren.shared.app.ui.qmail

import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.network.error_handling.ErrorDt
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.presenters.Presenter
import com.apollographql.apollo.api.Error

abstract class QmailBasePresenter : Presenter {

    abstract var mErrorResolution: GeneralErrorsResolution?

    protected abstract fun checkErrors(errorList: List<Error>)

    protected fun generateErrorCodeType(errorList: List<Error>): ErrorCodesType {
        // The first space-separated token is the code. For "10300 Not found" the code is 10300 and
        // the text is " Not found", with its leading space. A non-numeric token gives 0, and an
        // empty list gives "0".
        val errorCode = errorList.firstOrNull()?.message?.split(" ")?.first() ?: "0"
        val codeStringLen = errorCode.length
        val errorDt = ErrorDt(errorCode.toIntOrNull() ?: 0, errorList.firstOrNull()?.message?.substring(codeStringLen))

        // With no resolution set, the result is member_error_unknown.
        return mErrorResolution?.onGraphQLResponseError(errorDt) ?: ErrorCodesType.member_error_unknown
    }

    protected fun isErrorResolutionInited(): Boolean {
        return mErrorResolution != null
    }
}
