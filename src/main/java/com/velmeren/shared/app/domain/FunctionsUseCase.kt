package com.velmeren.shared.app.domain

import io.reactivex.Single

interface FunctionsUseCase {

    /**
     * Sends a mail to the support; emits true once it is sent.
     */
    fun mailSupport(email: String, subject: String, text: String): Single<Boolean>
}
