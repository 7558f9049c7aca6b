/*
 * Enumerates product kinds, including ALL; safeValueOf resolves a string by exact, case-sensitive
 * rawValue match and falls back to UNKNOWN__.
 */
package com.velmeren.shared.app.type

enum class ProductType(val rawValue: String) {
    ALL("ALL"),
    CALL("CALL"),
    CHAT("CHAT"),
    FREE_CHAT("FREE_CHAT"),
    FREE_CALL("FREE_CALL"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ProductType {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
