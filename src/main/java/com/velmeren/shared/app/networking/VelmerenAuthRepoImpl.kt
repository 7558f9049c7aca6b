/*
 * Handles authentication against the Velmeren REST service by forwarding to
 * VelmerenRestAuthService. getAuthToken passes its parameters through untouched. login builds a
 * parameter map and adds default headers to it. If the response carries a non-empty api token,
 * login stores the mandator number and token in LocalUser and then passes the model on.
 */
package com.velmeren.shared.app.networking

import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.auth.AuthTokenRespons
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.BaseGqlRepo

import java.util.HashMap

import rx.Observable
import rx.Single

class VelmerenAuthRepoImpl constructor(
        private val velmerenRestAuthService: VelmerenRestAuthService,
        errorResolution: GeneralErrorsResolution
) : BaseGqlRepo(errorResolution), VelmerenAuthRepo {

    override fun getAuthToken(params: Map<String, String>): Observable<AuthTokenRespons> {
        return velmerenRestAuthService.getAuthToken(params)
    }

    override fun login(username: String, password: String): Single<VelmerenModel> {
        val loginParams = HashMap<String, String>(4)
        loginParams.run {
            put("req", "login")
            put("pagesize", "0")
            put("username", username)
            put("password", password)
        }
        // addDefaultHeaders receives the same map that is then sent to the service, so anything it
        // puts there travels with the login request.
        addDefaultHeaders(loginParams)

        // This runs only when the Single succeeds. A null or empty apiToken leaves LocalUser
        // unchanged, but the model is still emitted.
        return velmerenRestAuthService.login(loginParams).map { advModel ->
            if (!advModel.commonResponse.apiToken.isNullOrEmpty()) {
                LocalUser.setMandatorNo(advModel.commonResponse.mandator)
                LocalUser.setLoginApiToken(advModel.commonResponse.apiToken)
            }
            advModel
        }
    }
}
