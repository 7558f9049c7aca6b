/*
 * Converts a raw string to a Gender by exact rawValue match, returning UNKNOWN__ whenever no
 * constant matches.
 */
package com.velmeren.shared.app.type

enum class Gender(val rawValue: String) {
    MALE("MALE"),
    FEMALE("FEMALE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): Gender {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
