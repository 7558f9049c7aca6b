// Stand-in for android-youtube-player's old package
// com.pierfrancescosoffritti.androidyoutubeplayer.player (not served by any registry).
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public interface YouTubePlayer {
    void pause();
}
