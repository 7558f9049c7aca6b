/*
 * Groups the playback reports as event classes. PlaybackPosition carries both position and
 * duration, PlaybackDuration only the duration, and PlaybackCompleted and StateChanged signal by
 * their type alone.
 */
package com.velmeren.shared.app.ui.expertDetails.audio_profile;

public class LocalEventFromMediaPlayerHolder {

    public static class PlaybackPosition {
        public final int position;
        public final int duration;

        public PlaybackPosition(int position, int duration) {
            this.position = position;
            this.duration = duration;
        }
    }

    public static class PlaybackDuration {
        public final int duration;

        public PlaybackDuration(int duration) {
            this.duration = duration;
        }
    }


    public static class PlaybackCompleted {
    }

    public static class StateChanged {
    }
}
