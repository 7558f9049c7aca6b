package com.velmeren.shared.app.ui.expertDetails.audio_profile;

/**
 * The state of the audio profile player shown in its row: whether it plays, the length of the
 * recording and the position reached, as the player reports them.
 */
public class MediaPlayerModel {

    public enum PlayerState {
        PLAY,
        PAUSE,
        STOP
    }

    private boolean playing;
    private int totalLength;
    private int currentPlayPosition;
    private PlayerState playerState;

    public MediaPlayerModel(boolean playing, int totalLength, int currentPlayPosition, PlayerState playerState) {
        this.playing = playing;
        this.totalLength = totalLength;
        this.currentPlayPosition = currentPlayPosition;
        this.playerState = playerState;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public void setPlayerState(PlayerState playerState) {
        this.playerState = playerState;
    }
}
