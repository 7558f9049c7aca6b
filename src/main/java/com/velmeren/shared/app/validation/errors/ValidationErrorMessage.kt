package com.velmeren.shared.app.validation.errors

/**
 * A field validation that failed, with its [ValidationErrors].
 */
class ValidationErrorMessage(val errors: ValidationErrors) : Throwable(errors.rawValue)
