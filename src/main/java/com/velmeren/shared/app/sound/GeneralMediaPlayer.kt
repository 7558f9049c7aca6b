package com.velmeren.shared.app.sound

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays the app's sounds, one at a time: a new sound stops the one still playing.
 */
class GeneralMediaPlayer {

    private var mMediaPlayer: MediaPlayer? = null

    fun play(sound: GeneralSoundTypes, context: Context) {
        val audioResource = when (sound) {
            is ChatSoundTypes -> sound.audioResource
            is QmailSoundTypes -> sound.audioResource
            else -> return
        }
        releaseMediaPlayer()
        mMediaPlayer = MediaPlayer.create(context, audioResource)?.apply {
            setOnCompletionListener { releaseMediaPlayer() }
            start()
        }
    }

    fun releaseMediaPlayer() {
        mMediaPlayer?.release()
        mMediaPlayer = null
    }
}
