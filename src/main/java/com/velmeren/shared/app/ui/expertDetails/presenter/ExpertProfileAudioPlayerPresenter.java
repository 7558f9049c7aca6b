/*
 * Drives the audio player row of the expert profile: a play button, a progress bar and a timer for
 * a MediaPlayerModel item. The presenter keeps the views of the most recently bound holder in
 * fields, together with the play state and the formatted total time, and both taps and event bus
 * messages act on those fields. Each bind replaces the bus subscription, restores progress either
 * from values the holder saved on detach or from the model, and takes over the model's play state.
 * A tap toggles between play and pause, writes the new state into the model and reports "Play_btn"
 * or "Pause_btn" to the adapter's item click listener.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.ui.expertDetails.audio_profile.MediaPlayerModel;
import com.velmeren.shared.app.ui.expertDetails.audio_profile.MediaPlayerModel.PlayerState;
import com.velmeren.shared.app.ui.expertDetails.audio_profile.MediaPlayerUtils;
import com.common.android.utils.logging.Logger;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.ui.FontCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertProfileAudioPlayerPresenter extends Presenter<Object, ExpertProfileAudioPlayerPresenter.ViewHolder> {
    /**
     * Filled through the inject call in the constructor, before any bind subscribes to it; used
     * both to send stop events and to receive them.
     */
    protected RxBus mEventBus;

    /**
     * Decides whether the next tap pauses or plays.
     */
    private PlayerState mPlayerState = PlayerState.STOP;
    private ImageButton mPlayBtn;
    private ProgressBar mProgressBarSeeker;
    private TextView mTvTimer;
    private ProgressBar mTimerProgressDialog;

    /**
     * Formatted once, on the first bind, and reused by every later bind and by the stop events.
     */
    private String mTotalTime;
    private Disposable mBusDisposable;

    public ExpertProfileAudioPlayerPresenter(PresenterAdapter<Object> presenterAdapter) {
        super(presenterAdapter);
        VelmerenApplication.getApplicationComponent().inject(this);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object item, int position) {
        // Disposing before subscribing keeps one live subscription per presenter; otherwise every
        // bind would add another handler for each stop event.
        autoUnsubBus();
        subscribeBus();
        // The cast requires the item to be a MediaPlayerModel; any other object throws
        // ClassCastException.
        final MediaPlayerModel playerModel = (MediaPlayerModel) item;

        if(mTotalTime==null) {
            mTotalTime = MediaPlayerUtils.formatTime(playerModel.getTotalLength() * 1000);
        }
        // From here on, taps and bus events update this holder's views instead of those of any
        // holder bound before.
        mProgressBarSeeker = holder.progressbarAudioPlayer;
        mPlayBtn = holder.btnPlayAudioPlayer;
        mTvTimer = holder.timerAudioPlayer;
        mTimerProgressDialog = holder.timerProgressDialog;

        setupProgressBarAndTimer(playerModel, holder.progressBarMax, holder.progressBarCurrent, holder.timerText);

        // take over the play state of the model
        mPlayerState = playerModel.getPlayerState();

        // The layout and the button share one handler, so tapping either one toggles the player in
        // the same way.
        holder.btnPlayClickLayout.setOnClickListener((View v) -> {
            playButtonPressImplements(playerModel, v, position);
        });
        holder.btnPlayAudioPlayer.setOnClickListener((View v) -> {
            playButtonPressImplements(playerModel, v, position);
        });

        // Replaces the timer text written during setup: a position of 0 or less shows the total
        // time, and e.g. position 45000 shows formatTime(45000). The same string is kept in the
        // holder for restoring after a detach.
        mTvTimer.setText(playerModel.getCurrentPlayPosition() <= 0? mTotalTime : MediaPlayerUtils.formatTime(playerModel.getCurrentPlayPosition()));
        holder.timerText = (playerModel.getCurrentPlayPosition() <= 0? mTotalTime : MediaPlayerUtils.formatTime(playerModel.getCurrentPlayPosition()));
    }

    private void playButtonPressImplements(MediaPlayerModel playerModel, View view, int position) {
        // PLAY leads to a pause; STOP and PAUSE both start playback.
        if (mPlayerState.equals(PlayerState.PLAY)) {
            mEventBus.send(BusEvents.VIDEO_PLAYER_STOP);
            implementPause(true, playerModel);
            if(presenterAdapter.getOnItemClickListener() != null) {
                presenterAdapter.getOnItemClickListener().onItemClick("Pause_btn", view, position);
            }
        } else {
            implementPause(false, playerModel);
            if(presenterAdapter.getOnItemClickListener() != null) {
                presenterAdapter.getOnItemClickListener().onItemClick("Play_btn", view, position);
            }
        }
    }

    /**
     * bIsPlaying true means the player was playing and is now paused. Both branches save the bar's
     * current progress into the model, so a pause keeps the position the bar had reached.
     */
    private void implementPause(boolean bIsPlaying, MediaPlayerModel playerModel) {
        if(bIsPlaying) {
            mEventBus.send(BusEvents.VIDEO_PLAYER_STOP);

            // store the current playing position and set the play state to PAUSE
            playerModel.setCurrentPlayPosition(mProgressBarSeeker.getProgress());
            playerModel.setPlayerState(PlayerState.PAUSE);
            mPlayBtn.setBackgroundResource(R.drawable.player_pause);
            mPlayerState = PlayerState.PAUSE;
        } else {
            mEventBus.send(BusEvents.VIDEO_PLAYER_STOP);

            // set to PLAY state
            playerModel.setPlayerState(PlayerState.PLAY);
            playerModel.setCurrentPlayPosition(mProgressBarSeeker.getProgress());
            mPlayBtn.setBackgroundResource(R.drawable.player_play);
            mPlayerState = PlayerState.PLAY;
        }
    }

    /**
     * Sets up the progress bar and timer. Restores the values saved in the view holder
     * when it had progress, otherwise takes them from the player model.
     */
    private void setupProgressBarAndTimer(MediaPlayerModel playerModel, int viewHolderProgressMax, int viewHolderProgress, String timerText) {
        // A positive saved progress means the holder was detached with progress, so its own max,
        // progress and timer text are restored; e.g. saved 30 of 120 puts the bar at 30 whatever
        // the model holds.
        if(viewHolderProgress > 0) {
            mProgressBarSeeker.setMax(viewHolderProgressMax);
            mProgressBarSeeker.setProgress(viewHolderProgress);
            mTvTimer.setText(timerText);
        } else {
            mProgressBarSeeker.setMax(playerModel.getTotalLength());
            // Posted, so the progress is set after the bind from the model's position as it is
            // when the posted code runs.
            mProgressBarSeeker.post (() -> {
                mProgressBarSeeker.setProgress(playerModel.getCurrentPlayPosition());
            });

            mTvTimer.setText(MediaPlayerUtils.formatTime(playerModel.getPlayerState().equals(PlayerState.PLAY)?
                    playerModel.getCurrentPlayPosition()
                    : playerModel.getTotalLength() * 1000));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.row_expert_audio_player;
    }

    private void subscribeBus() {
        // Events are handled on the main thread because the handler touches views; errors are only
        // logged, and an error ends the subscription until the next bind subscribes again.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> { handlerBus(event); },
                        throwable -> {Logger.e("ExpertProfileAudioPlayerPresenter", "ERROR: subscribeBus() in " +
                                "ExpertProfileAudioPlayerPresenter. Throwable message: " + throwable.getMessage());});

    }
    private void autoUnsubBus() {
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }
    private void handlerBus(Object busObj) {
        if(busObj instanceof BusEvents) {
            // MEDIA_PLAYER_STOP and STOP_PLAYER reset the row in the same way: total time, empty
            // bar, play icon and STOP state; other events are ignored.
            if(busObj==BusEvents.MEDIA_PLAYER_STOP) {
                mTvTimer.setText(mTotalTime);
                mProgressBarSeeker.setProgress(0);
                mPlayBtn.setBackgroundResource(R.drawable.player_play);
                mPlayerState = PlayerState.STOP;
            } else if(busObj==BusEvents.STOP_PLAYER) {
                  mTvTimer.setText(mTotalTime);
                  mProgressBarSeeker.setProgress(0);
                  mPlayBtn.setBackgroundResource(R.drawable.player_play);
                  mPlayerState = PlayerState.STOP;
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.expert_btnplay_audio_player)
        ImageButton btnPlayAudioPlayer;

        @BindView(R.id.expert_btnplay_layout)
        ConstraintLayout btnPlayClickLayout;

        @BindView(R.id.expert_seekbar_audio_player)
        ProgressBar progressbarAudioPlayer;

        @BindView(R.id.expert_timer_audio_player)
        TextView timerAudioPlayer;

        @BindView(R.id.expert_timer_progress_dialog)
        ProgressBar timerProgressDialog;

        /**
         * Filled on detach and read by the next bind; a progressBarCurrent of 0 means nothing was
         * saved, so the bind falls back to the model.
         */
        protected int progressBarMax;
        protected int progressBarCurrent;
        protected String timerText = "";

        public ViewHolder(View itemView) {
            super(itemView);
            timerAudioPlayer.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }

        @Override
        public void onViewDetachedFromWindow() {
            // keep the player's progress and timer text for the next bind
            if(timerAudioPlayer != null) {
                progressBarMax = progressbarAudioPlayer.getMax();
                progressBarCurrent = progressbarAudioPlayer.getProgress();
                // A timer reading 0:00 is not saved, so any earlier saved text stays.
                if(!timerAudioPlayer.getText().toString().equals("0:00")) {
                    timerText = timerAudioPlayer.getText().toString();
                }
            }
            super.onViewDetachedFromWindow();
        }
    }
}
