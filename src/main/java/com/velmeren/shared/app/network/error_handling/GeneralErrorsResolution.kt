package com.velmeren.shared.app.network.error_handling

import javax.inject.Inject

/**
 * Maps the errors of the GraphQL services to the app's [ErrorCodesType].
 */
class GeneralErrorsResolution @Inject constructor() {

    /**
     * A code the app does not know gives [ErrorCodesType.member_error_unknown].
     */
    fun onGraphQLResponseError(errorDt: ErrorDt): ErrorCodesType {
        return ErrorCodesType.fromInt(errorDt.code)
    }
}
