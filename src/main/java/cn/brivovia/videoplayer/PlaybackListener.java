/*
 * Callbacks that PlayerVideoView fires from its MediaPlayer events, while VideoPlayerManager.stop
 * fires onVideoReleased.
 */
package cn.brivovia.videoplayer;

/**
 * What a player tells about its playback.
 */
public interface PlaybackListener {
    void onVideoPrepared();

    void onVideoCompleted();

    void onVideoPaused();

    void onVideoStarted();

    void onVideoReleased(boolean keepView);

    void onVideoBuffering(boolean buffering);

    void onVideoError();
}
