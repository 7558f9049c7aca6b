/*
 * Forwards a support mail (address, subject, body) to the Firebase functions repository and
 * returns its Single unchanged.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.network.firebase.functions.FunctionsRepo
import io.reactivex.Single

class FunctionsUseCaseImpl(private val functionsRepo: FunctionsRepo) : FunctionsUseCase {

    override fun mailSupport(email: String, subject: String, text: String): Single<Boolean> =
        functionsRepo
            .mailSupport(email, subject, text)
}
