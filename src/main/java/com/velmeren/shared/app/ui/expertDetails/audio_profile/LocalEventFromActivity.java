/*
 * Groups the commands for audio playback as small event classes. Only SeekTo carries data: a
 * position. The others signal a command by their type alone.
 */
package com.velmeren.shared.app.ui.expertDetails.audio_profile;

public class LocalEventFromActivity {

    public static class StartPlayback {
    }

    public static class ResetPlayback {
    }

    public static class PausePlayback {
    }

    public static class StartUpdatingSeekbarWithPlaybackPosition {
    }

    public static class StopUpdatingSeekbarWithMediaPosition {

    }

    public static class SeekTo {
        public final int position;

        public SeekTo(int position) {
            this.position = position;
        }
    }
}
