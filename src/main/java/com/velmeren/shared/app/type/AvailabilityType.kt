package com.velmeren.shared.app.type

/**
 * Expert's availability
 */
enum class AvailabilityType(val rawValue: String) {
  /**
   * EXPERT is available
   */
  AVAILABLE("AVAILABLE"),

  /**
   * EXPERT is busy
   */
  BUSY("BUSY"),

  /**
   * EXPERT is not available
   */
  NOT_AVAILABLE("NOT_AVAILABLE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches rawValue exactly and case-sensitively. An unrecognised value maps to UNKNOWN__
     * instead of throwing the way valueOf does.
     */
    fun safeValueOf(rawValue: String): AvailabilityType {
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      return UNKNOWN__
    }
  }
}
