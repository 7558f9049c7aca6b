// Stand-in for android-youtube-player's old package
// com.pierfrancescosoffritti.androidyoutubeplayer.player (not served by any registry): shows or
// hides each control of the player view.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.view.View;

public class PlayerUIController {
    private final View mVideoTitle;
    private final View mCurrentTime;
    private final View mDuration;
    private final View mSeekBar;
    private final View mMenuButton;
    private final View mFullscreenButton;
    private final View mYouTubeButton;
    private final View mBufferingProgress;

    PlayerUIController(View videoTitle, View currentTime, View duration, View seekBar, View menuButton, View fullscreenButton, View youTubeButton, View bufferingProgress) {
        mVideoTitle = videoTitle;
        mCurrentTime = currentTime;
        mDuration = duration;
        mSeekBar = seekBar;
        mMenuButton = menuButton;
        mFullscreenButton = fullscreenButton;
        mYouTubeButton = youTubeButton;
        mBufferingProgress = bufferingProgress;
    }

    public void showVideoTitle(boolean show) {
        show(mVideoTitle, show);
    }

    public void showCurrentTime(boolean show) {
        show(mCurrentTime, show);
    }

    public void showDuration(boolean show) {
        show(mDuration, show);
    }

    public void showSeekBar(boolean show) {
        show(mSeekBar, show);
    }

    public void showMenuButton(boolean show) {
        show(mMenuButton, show);
    }

    public void showFullscreenButton(boolean show) {
        show(mFullscreenButton, show);
    }

    public void showYouTubeButton(boolean show) {
        show(mYouTubeButton, show);
    }

    public void showBufferingProgress(boolean show) {
        show(mBufferingProgress, show);
    }

    private static void show(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
