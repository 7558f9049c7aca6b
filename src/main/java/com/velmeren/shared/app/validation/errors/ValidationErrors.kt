package com.velmeren.shared.app.validation.errors

/**
 * The failures of a field validation: the error number the server gives and the message shown at
 * the field.
 */
enum class ValidationErrors(val errorID: Int, val rawValue: String) {
    ENCODING(0, "This value is not valid"),
    SERVER(1, "This value could not be checked"),
    ERROR10013(10013, "This e-mail address is already registered")
}
