package com.velmeren.shared.app.model.errors;

/**
 * Errors the app names itself; the name travels as the message of the exception.
 */
public enum Errors {
    PIN_ENTER_1002
}
