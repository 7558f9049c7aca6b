/*
 * Holds one predicate whose rawValue is lowercase "lt", so safeValueOf("lt") returns LT while
 * safeValueOf("LT") returns UNKNOWN__.
 */
package com.velmeren.shared.app.type

enum class NumberPredicate(val rawValue: String) {
    LT("lt"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): NumberPredicate {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
