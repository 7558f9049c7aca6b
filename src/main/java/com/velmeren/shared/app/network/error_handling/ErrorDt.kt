package com.velmeren.shared.app.network.error_handling

/**
 * One GraphQL error as the app reads it: the numeric code that leads the error message and the
 * text after it.
 */
data class ErrorDt(val code: Int, val message: String?)
