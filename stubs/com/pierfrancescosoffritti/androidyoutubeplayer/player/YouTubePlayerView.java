// Stand-in for android-youtube-player's old package
// com.pierfrancescosoffritti.androidyoutubeplayer.player (not served by any registry): the
// player's frame with its controls (title, times, seek bar, buttons, buffering spinner). Nothing
// is streamed in this build; release() takes the controls down.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout {
    private final PlayerUIController mPlayerUIController;
    private boolean mReleased;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    /**
     * The library loads a WebView running the YouTube IFrame player and needs initialize before
     * playback. This view holds only static controls: both times stay at 0:00 and the seek bar
     * never moves.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView videoTitle = new TextView(context);
        TextView currentTime = new TextView(context);
        currentTime.setText("0:00");
        TextView duration = new TextView(context);
        duration.setText("0:00");
        SeekBar seekBar = new SeekBar(context);
        ImageButton menuButton = new ImageButton(context);
        menuButton.setImageResource(android.R.drawable.ic_menu_more);
        ImageButton fullscreenButton = new ImageButton(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        ImageButton youTubeButton = new ImageButton(context);
        youTubeButton.setImageResource(android.R.drawable.ic_media_play);
        ProgressBar bufferingProgress = new ProgressBar(context);

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.addView(currentTime);
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(duration);
        controls.addView(youTubeButton);
        controls.addView(fullscreenButton);

        addView(videoTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(bufferingProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mPlayerUIController = new PlayerUIController(videoTitle, currentTime, duration, seekBar, menuButton, fullscreenButton, youTubeButton, bufferingProgress);
    }

    public PlayerUIController getPlayerUIController() {
        return mPlayerUIController;
    }

    /** Takes the player's controls down; later calls do nothing. */
    public void release() {
        if (mReleased) {
            return;
        }
        mReleased = true;
        // The library destroys its WebView here. This stub only removes the child views, so the
        // controller still changes views that are no longer attached.
        removeAllViews();
    }
}
