/*
 * Lists the vibration patterns that Vibration plays, built from one shared pause length and one
 * shared pulse length.
 */
package com.velmeren.shared.app.vibration

/**
 * Vibration patterns as alternating off/on durations in milliseconds,
 * starting without delay.
 */
enum class VibrationType(val pattern: LongArray) {
    SHORT(longArrayOf(0L, VibrationTypeValumes.soundLength)),
    DOUBLE_SHORT(
        longArrayOf(
            0L,
            VibrationTypeValumes.soundLength,
            VibrationTypeValumes.pauseLength,
            VibrationTypeValumes.soundLength
        )
    ),
    /**
     * With 10 ms pulses and 100 ms pauses this lasts 10+100+10+100+10 = 230 ms, against 10 ms for
     * SHORT and 120 ms for DOUBLE_SHORT.
     */
    TRIPLE_SHORT(
        longArrayOf(
            0L,
            VibrationTypeValumes.soundLength,
            VibrationTypeValumes.pauseLength,
            VibrationTypeValumes.soundLength,
            VibrationTypeValumes.pauseLength,
            VibrationTypeValumes.soundLength
        )
    );

    object VibrationTypeValumes {
        const val pauseLength = 100L
        const val soundLength = 10L
    }
}
