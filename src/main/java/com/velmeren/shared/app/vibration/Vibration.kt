/*
 * Wraps the system vibrator service and plays a VibrationType pattern through whichever vibrate
 * API the running Android version offers.
 */
package com.velmeren.shared.app.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.common.android.utils.logging.Logger

/**
 * Plays the vibration pattern of a given [VibrationType] once.
 */

class Vibration(context: Context) {
    private val TAG = Vibration::class.java.simpleName
    private var mVibrator: Vibrator =
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun vibrate(vibrationType: VibrationType) {
        Logger.d(TAG,"vibrate function is called with VibrationType: $vibrationType")
        when {
            // A repeat index of -1 stops after one pass; API 26 and up take a VibrationEffect,
            // older releases the raw pattern.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> mVibrator.vibrate(VibrationEffect.createWaveform(vibrationType.pattern, -1))
            else -> mVibrator.vibrate(vibrationType.pattern, -1)
        }
    }
}
