package com.velmeren.shared.app.model

/**
 * An expert's gender as the expert listing filters it; [type] is the value sent.
 */
enum class ExpertGender(val type: String) {
    FEMALE("female"),
    MALE("male")
}
