/*
 * Each public method fills exactly one field of a ValidRequest and passes it to validate, with a
 * lambda that reads the same field's error code back from the reply. validate posts the request as
 * JSON to the configured base URL plus /validation and parses the reply into a ValidRequest. A
 * failed response or an empty body becomes a SERVER error, and a non-zero code becomes the
 * matching ValidationErrors entry. Nothing is sent until subscription, and the blocking call runs
 * on the subscribing thread, so subscribers need a background scheduler on Android.
 */
package com.velmeren.shared.app.validation

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage
import com.velmeren.shared.app.validation.errors.ValidationErrors
import com.velmeren.shared.app.validation.models.ValidRequest
import com.velmeren.shared.app.validation.protocols.ValidationAPIRequest
import com.common.android.utils.ContextHelper
import com.orhanobut.hawk.Hawk
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Checks registration fields with the server's validator. Each call posts the field as a
 * [ValidRequest] and emits the answer; a field the server rejects ends in a
 * [ValidationErrorMessage].
 */
class ValidationController {

    /**
     * A singleton, so the client and the Gson instance are shared by all validation calls.
     */
    object Validate {

        /**
         * One client is reused so that its connection pool serves every request.
         */
        private val client = OkHttpClient()
        private val gson = Gson()
        private val JSON = MediaType.parse("application/json; charset=utf-8")

        /**
         * A reply without an email entry gives null here, which validate treats as code 0 and lets
         * pass.
         */
        @JvmStatic
        fun email(email: String): Observable<ValidRequest> =
            validate(ValidRequest(email = ValidationAPIRequest.ValidValue(email, 0))) { it.email?.errorCode }

        @JvmStatic
        fun firstname(firstname: String): Observable<ValidRequest> =
            validate(ValidRequest(firstname = ValidationAPIRequest.ValidValue(firstname, 0))) { it.firstname?.errorCode }

        @JvmStatic
        fun lastname(lastname: String): Observable<ValidRequest> =
            validate(ValidRequest(lastname = ValidationAPIRequest.ValidValue(lastname, 0))) { it.lastname?.errorCode }

        @JvmStatic
        fun birthdate(birthdate: String): Observable<ValidRequest> =
            validate(ValidRequest(birthdate = ValidationAPIRequest.ValidValue(birthdate, 0))) { it.birthdate?.errorCode }

        /**
         * A null country, zipcode or city is sent as a one-element array holding an empty string,
         * while a null street is sent as null. For example, address("X", null, "Y", null) sends
         * country ["X"], zipcode [""], city ["Y"] and no street.
         */
        @JvmStatic
        fun address(country: String?, zipcode: String?, city: String?, street: String?): Observable<ValidRequest> {
            val value = ValidationAPIRequest.ValidAddressValue(
                arrayOf(country ?: ""),
                arrayOf(zipcode ?: ""),
                arrayOf(city ?: ""),
                street?.let { arrayOf(it) },
                null
            )
            return validate(ValidRequest(address = ValidationAPIRequest.ValidAddressModel(value, 0))) { it.address?.errorCode }
        }

        /**
         * Wrapped in fromCallable, so every exception thrown inside, whether a
         * ValidationErrorMessage, an IOException from execute or a Gson parse error, reaches
         * subscribers through onError.
         */
        private fun validate(request: ValidRequest, errorCode: (ValidRequest) -> Int?): Observable<ValidRequest> =
            Observable.fromCallable {
                // the API base the app is set to (the debug menu's setting), the production one by default
                val baseUrl = Hawk.get(DebugMenu.BASE_URL, ContextHelper.getContext()?.getString(R.string.production_base_url) ?: "")
                val httpRequest = Request.Builder()
                    .url("$baseUrl/validation")
                    .post(RequestBody.create(JSON, gson.toJson(request)))
                    .build()
                // use closes the response even when the block throws; the body is read once into a
                // string.
                val answer = client.newCall(httpRequest).execute().use { response ->
                    val body = response.body()?.string()
                    if (!response.isSuccessful || body.isNullOrEmpty()) {
                        throw ValidationErrorMessage(ValidationErrors.SERVER)
                    }
                    // Gson can still return null for a body that holds no object, so that case
                    // also counts as a server error.
                    gson.fromJson(body, ValidRequest::class.java)
                        ?: throw ValidationErrorMessage(ValidationErrors.SERVER)
                }
                // The lambda picks the code of the one field that was sent; a missing entry or
                // code counts as 0.
                val code = errorCode(answer) ?: 0
                // Code 0 passes. Any other code becomes the first ValidationErrors entry whose
                // errorID equals it, so a code such as 7 with no matching entry ends as ENCODING.
                if (code != 0) {
                    throw ValidationErrorMessage(
                        ValidationErrors.values().firstOrNull { it.errorID == code } ?: ValidationErrors.ENCODING
                    )
                }
                // The whole parsed reply is emitted, not only the checked field.
                answer
            }
    }
}
