/*
 * Names the kinds of media; safeValueOf maps a string to the constant whose rawValue matches
 * exactly, or UNKNOWN__ otherwise.
 */
package com.velmeren.shared.app.type

enum class MultimediaType(val rawValue: String) {
    PROFILE_PHOTO("PROFILE_PHOTO"),
    PHOTO("PHOTO"),
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): MultimediaType {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
