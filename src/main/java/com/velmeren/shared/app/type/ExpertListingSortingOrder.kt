package com.velmeren.shared.app.type

/**
 * Return the fields in order - ASC / DESC
 */
enum class ExpertListingSortingOrder(val rawValue: String) {
  /**
   * Sort by fields in descending order
   */
  DESC("DESC"),

  /**
   * Sort by fields in Ascending order
   */
  ASC("ASC"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches rawValue exactly, so any other string, such as lowercase "asc", falls back to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ExpertListingSortingOrder {
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      return UNKNOWN__
    }
  }
}
