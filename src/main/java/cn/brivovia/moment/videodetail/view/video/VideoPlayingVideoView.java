/*
 * Plays one content detail at a time inside the resizable frame and turns the player's playback
 * callbacks into page events. The page wires itself in through setVideoPlayingListener: it hears
 * every start, pause, stop, error and completion as a playing flag, and it supplies the fallback
 * next video. setSimpleMediaPlayerCallback is told only of starts. A black mask drawn over the
 * player hides the picture during a switch and is lifted when the new video starts, on error, or
 * when the page goes to the background. On completion the chosen next detail is broadcast as
 * notify_playing_video_change, the same event a related-video tap sends.
 */
package cn.brivovia.moment.videodetail.view.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.business.common.videoplayer.core.SimpleMediaPlayerCallback;
import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.gamemanager.model.content.video.VideoResource;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.videoplayer.PlaybackListener;

/**
 * The player of the video detail page: plays the detail it is given, tells the page when playback
 * starts or stops, and at the end of a video asks for the next one to be played.
 */
public class VideoPlayingVideoView extends ResizeVideoView implements PlaybackListener {

    /** The page the player works for. */
    public interface VideoPlayingListener {
        /**
         * Called with true when playback starts, and with false on pause, completion, error or
         * releasePlayer.
         */
        void onPlayingStateChanged(boolean playing);

        /**
         * Asked only at completion, and only when no detail was set through setNextContentDetail;
         * null means nothing follows.
         */
        ContentDetail getNextDetail();

        Fragment getFragment();
    }

    private VideoPlayingListener playingListener;
    private SimpleMediaPlayerCallback mediaPlayerCallback;
    /**
     * Takes precedence over the listener's getNextDetail at completion and stays in force until it
     * is replaced.
     */
    private ContentDetail nextDetail;
    private String from = FROM_DEFAULT;
    /**
     * Reported by getScreenType; exitFullScreen puts it back to 0.
     */
    private int screenType;
    /**
     * Black full-size view stacked over the player, hidden (GONE) unless a switch is in progress.
     */
    private final View switchMask;

    public VideoPlayingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view for the player's PlaybackListener callbacks below; without it none
        // of the page notifications would fire.
        playerView.listener = this;
        switchMask = new View(context);
        switchMask.setBackgroundColor(Color.BLACK);
        switchMask.setVisibility(GONE);
        // Added after the player, so the FrameLayout draws it on top and it can cover the picture.
        addView(switchMask, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVideoPlayingListener(VideoPlayingListener listener) {
        playingListener = listener;
    }

    public void setSimpleMediaPlayerCallback(SimpleMediaPlayerCallback callback) {
        mediaPlayerCallback = callback;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** Plays the detail's video from the start. */
    public void setData(ContentDetail detail) {
        // When the detail has no video or no suitable resource, nothing is played and the title is
        // not changed, so the current video goes on.
        VideoResource resource = detail.video == null ? null : detail.video.getSuitableVideoResource();
        if (resource != null) {
            playerView.setTitle(detail.title);
            // Position 0 starts from the beginning, whatever point an earlier play reached.
            playerView.play(resource.videoUrl, 0);
        }
    }

    /** The video played when this one ends. */
    public void setNextContentDetail(ContentDetail next) {
        nextDetail = next;
    }

    /** 0: in the page, 1: full screen. */
    public int getScreenType() {
        return screenType;
    }

    public void exitFullScreen() {
        screenType = 0;
    }

    /** Covers the picture while the player switches to another video. */
    public void setMaskSwitch(boolean show) {
        switchMask.setVisibility(show ? VISIBLE : GONE);
    }

    public String getVideoUrl() {
        return playerView.videoUrl;
    }

    /** Goes on with a paused video; with restart, plays it again from the start. */
    public void resumeVideo(boolean restart) {
        // A restart needs a URL from an earlier play; with none, or without restart, the player's
        // own resume is used.
        if (restart && playerView.videoUrl != null) {
            playerView.play(playerView.videoUrl, 0);
        } else {
            playerView.resume();
        }
    }

    public void pauseVideo() {
        playerView.pause();
    }

    /** The page went to the background: the mask is dropped so the picture shows on return. */
    public void onPageBackground() {
        setMaskSwitch(false);
    }

    public void releasePlayer() {
        playerView.stopPlayback();
        // The page is told here that nothing plays, whatever callbacks stopPlayback itself
        // triggers.
        if (playingListener != null) {
            playingListener.onPlayingStateChanged(false);
        }
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoStarted() {
        // Lifts the switch mask once the new video is running.
        setMaskSwitch(false);
        if (playingListener != null) {
            playingListener.onPlayingStateChanged(true);
        }
        // The media callback hears only starts; pauses, ends and errors are not passed to it.
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onVideoStart();
        }
    }

    @Override
    public void onVideoPaused() {
        if (playingListener != null) {
            playingListener.onPlayingStateChanged(false);
        }
    }

    /** At the end the next video (set by the page, else the page's next) is played. */
    @Override
    public void onVideoCompleted() {
        if (playingListener != null) {
            playingListener.onPlayingStateChanged(false);
        }
        // Example: after setNextContentDetail(B), B is announced even if the page's getNextDetail
        // would give C. With no detail set and no listener, next is null and nothing is sent.
        ContentDetail next = nextDetail != null ? nextDetail : playingListener == null ? null : playingListener.getNextDetail();
        if (next != null) {
            // The detail travels under "content_detail" with from set to FROM_SOURCE, the same
            // bundle the related-video cell builds, so one receiver can handle both.
            Bundle args = new BundleBuilder().putParcelable("content_detail", next).putString("from", FROM_SOURCE).create();
            EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_playing_video_change", args));
        }
    }

    @Override
    public void onVideoReleased(boolean keepView) {
    }

    @Override
    public void onVideoBuffering(boolean buffering) {
    }

    @Override
    public void onVideoError() {
        // An error lifts the mask too, so the black cover does not stay over a failed switch.
        setMaskSwitch(false);
        if (playingListener != null) {
            playingListener.onPlayingStateChanged(false);
        }
    }
}
