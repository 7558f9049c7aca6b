package com.velmeren.shared.app.logger

import com.common.android.utils.logging.Logger

/**
 * Writes through the app's Logger, so its log level (silent in release runs) applies.
 */
class Loggerx : ILoggerx {
    override fun v(tag: String, message: String) = Logger.v(tag, message)

    override fun d(tag: String, message: String) = Logger.d(tag, message)

    override fun e(tag: String, message: String) = Logger.e(tag, message)
}
