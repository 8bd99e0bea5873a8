/*
 * Wraps one PlayerVideoView together with the settings of the video it shows: cover, display mode,
 * flags and statistics values, which are only stored here for other code to read. The callback
 * reaches the view only when beforePlay copies it across. A caller therefore sets callback, calls
 * beforePlay, plays the view, and then calls afterPlay to make it visible.
 */
package cn.brivovia.videoplayer;

import android.content.Context;
import android.view.View;

import java.util.Map;

import cn.brivovia.videoplayer.view.PlayerVideoView;

/**
 * One player: its video view, what it plays and who hears of it.
 */
public class VideoPlayerController {

    public final PlayerVideoView videoView;
    public PlaybackListener callback;
    /**
     * Cleared by reset and by beforePlay; PlayerControls sets it when the user pauses and clears
     * it when the user resumes.
     */
    public boolean userPaused;
    public boolean autoPlay;
    public String coverUrl;
    public int displayMode;
    public int viewFlags;
    public Map<String, String> statParams;
    public String statA1;
    public String statContentId;
    public String statA2;

    public VideoPlayerController(Context context) {
        videoView = new PlayerVideoView(context);
    }

    /** Stops playback and forgets the last video's settings. */
    public void reset() {
        stopPlayback();
        userPaused = false;
        autoPlay = false;
        coverUrl = null;
        displayMode = 0;
        viewFlags = 0;
        statParams = null;
    }

    public void setViewFlags(int flags) {
        viewFlags = flags;
    }

    public void setStatInfo(String a1, String contentId, String a2) {
        statA1 = a1;
        statContentId = contentId;
        statA2 = a2;
    }

    /** Hands the video view's events to the callback set now. */
    public void beforePlay() {
        userPaused = false;
        // The view keeps this reference, so changing callback later has no effect until the next
        // beforePlay.
        videoView.listener = callback;
    }

    public void afterPlay() {
        videoView.setVisibility(View.VISIBLE);
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }
}
