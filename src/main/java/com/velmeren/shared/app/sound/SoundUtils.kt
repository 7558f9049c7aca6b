package com.velmeren.shared.app.sound

import android.content.Context
import android.media.AudioManager

object SoundUtils {

    /**
     * True when the media volume is turned down to zero.
     */
    @JvmStatic
    fun isMediaSoundMuted(context: Context): Boolean =
        audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC) == 0

    /**
     * True when the ringer is silent or on vibrate.
     */
    @JvmStatic
    fun isRingSoundMuted(context: Context): Boolean =
        audioManager(context).ringerMode != AudioManager.RINGER_MODE_NORMAL

    private fun audioManager(context: Context) = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
