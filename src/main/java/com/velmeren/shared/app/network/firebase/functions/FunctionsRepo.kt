package com.velmeren.shared.app.network.firebase.functions

import com.google.firebase.functions.FirebaseFunctions
import io.reactivex.Single

/**
 * Calls the app's Cloud Functions.
 */
class FunctionsRepo(private val functions: FirebaseFunctions) {

    /**
     * Sends a mail to the support through the callable function "mailSupport" with the fields
     * email, subject and text; emits true once the function has run.
     */
    fun mailSupport(email: String, subject: String, text: String): Single<Boolean> =
        Single.create { emitter ->
            val data = hashMapOf(
                "email" to email,
                "subject" to subject,
                "text" to text
            )
            functions.getHttpsCallable(MAIL_SUPPORT)
                .call(data)
                .addOnSuccessListener { if (!emitter.isDisposed) emitter.onSuccess(true) }
                .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
        }

    private companion object {
        const val MAIL_SUPPORT = "mailSupport"
    }
}
