package com.velmeren.shared.app.validation.models

import com.velmeren.shared.app.validation.protocols.ValidationAPIRequest
import com.google.gson.annotations.SerializedName

/**
 * The fields of a validation: what is sent to the validator and what it answers, each field with
 * its error code (0 when valid).
 */
data class ValidRequest(
    @SerializedName("email")
    val email: ValidationAPIRequest.ValidValue? = null,
    @SerializedName("firstname")
    val firstname: ValidationAPIRequest.ValidValue? = null,
    @SerializedName("lastname")
    val lastname: ValidationAPIRequest.ValidValue? = null,
    @SerializedName("birthdate")
    val birthdate: ValidationAPIRequest.ValidValue? = null,
    @SerializedName("address")
    val address: ValidationAPIRequest.ValidAddressModel? = null
)
