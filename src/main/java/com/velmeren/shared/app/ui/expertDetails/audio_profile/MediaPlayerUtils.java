/*
 * Static helpers for the audio player UI: reading time and state from a MediaPlayer, formatting
 * times, reading a stream into bytes, and locating the audio player row in a RecyclerView.
 */
package com.velmeren.shared.app.ui.expertDetails.audio_profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileAudioPlayerPresenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MediaPlayerUtils {
    public static long timerData(MediaPlayer mMediaPlayer) {
        // A player that is not playing and sits at position 0 or earlier reports its full
        // duration, so an unstarted clip shows its length. Otherwise it reports the current
        // position.
        long time =
                !mMediaPlayer.isPlaying() && mMediaPlayer.getCurrentPosition() <= 0 ? mMediaPlayer.getDuration() : mMediaPlayer.getCurrentPosition();
        return time;
    }

    public static String formatTime(long time) {
        // -1 is mapped to 0:00 directly instead of being formatted.
        if (time == -1) {
            return "0:00";
        }

        Date mtime = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("m:ss");
        // UTC keeps the device time zone from shifting the result. The pattern drops hours, so
        // 3725000 ms (1:02:05) prints as 2:05, and 90000 ms prints as 1:30.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(mtime);
    }

    public static byte[] toByteArray(InputStream input) throws IOException
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int n = 0;
        byte[] buffer = new byte[1024];

        // Copies in chunks of up to 1024 bytes until read returns -1. The input stream is left
        // open.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }

        output.close();

        return output.toByteArray();
    }

    public static MediaPlayerModel.PlayerState determinePlayerState(MediaPlayer mMediaPlayer) {
        // Any state that is not playing, including stopped or never started, counts as PAUSE.
        if (mMediaPlayer.isPlaying()) {
            return MediaPlayerModel.PlayerState.PLAY;
        } else {
            return MediaPlayerModel.PlayerState.PAUSE;
        }
    }

    public static RecyclerView.ViewHolder generateViewHolder(RecyclerView mRecyclerView) {
        if (mRecyclerView == null) return null;
        int count = mRecyclerView.getChildCount();
        // Only attached child views are scanned, and the first holder whose class name contains
        // the presenter's canonical name wins. Nested holder classes match this way. The result is
        // null when none is attached.
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
            if (vh.getClass().getCanonicalName().contains(ExpertProfileAudioPlayerPresenter.class.getCanonicalName())) {
                return vh;
            }
        }
        return null;
    }

    public static Drawable getPlayButtonBackground(MediaPlayer mMediaPlayer, Context mContext) {
        try {
            if (mMediaPlayer.isPlaying()) {
                return mContext.getResources().getDrawable(R.drawable.player_pause);
            }
            return mContext.getResources().getDrawable(R.drawable.player_play);
        } catch (Exception e) {
            return mContext.getResources().getDrawable(R.drawable.player_play);
        }
    }
}
