package com.velmeren.shared.app.network.gql

import com.velmeren.shared.app.network.error_handling.ErrorDt
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.networking.BaseLoginRepo
import com.apollographql.apollo.api.Error

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus

/**
 * Base of the repositories of the GraphQL services (and of the sign-in repository, which shares
 * the default request fields of [BaseLoginRepo]).
 */
abstract class BaseGqlRepo(private val errorResolution: GeneralErrorsResolution) : BaseLoginRepo() {

    /**
     * The bus that shows the errors of a response; without one they are only resolved.
     */
    open var mEventBus: RxBus? = null

    /**
     * Resolves the GraphQL errors of a response. A message starts with the numeric error code,
     * e.g. "10300 Mail not found"; the code of the first error picks the text shown, all
     * errors go along with it through [BusEvents.SHOW_ERROR_MESSAGE].
     */
    protected fun handleResponseForErrors(errors: List<Error>) {
        val first = errors.firstOrNull() ?: return
        val codeString = first.message.split(" ").first()
        val errorDt = ErrorDt(codeString.toIntOrNull() ?: 0, first.message.substring(codeString.length).trim())
        val errorCodesType = errorResolution.onGraphQLResponseError(errorDt)
        mEventBus?.send(BusEvents.SHOW_ERROR_MESSAGE.setData(Pair(errorCodesType, errors.toMutableList())))
    }
}
