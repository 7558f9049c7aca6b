package com.velmeren.shared.app.logger

/**
 * Logging as an injectable dependency, so classes log through whatever the component provides.
 */
interface ILoggerx {
    fun v(tag: String, message: String)

    fun d(tag: String, message: String)

    fun e(tag: String, message: String)
}
