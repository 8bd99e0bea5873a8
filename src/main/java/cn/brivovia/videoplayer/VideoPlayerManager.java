/*
 * Keeps a single VideoPlayerController for the whole process and moves its video view into
 * whichever container asks to play. The mode string records whether the current playback is the
 * in-row one or the enlarged one. stop and release act only when the caller names the current
 * mode, so a row scrolling away cannot stop a fullscreen video. The view's tag holds the row
 * position and videoUrl holds the source, and release compares both before stopping. The
 * controller's callback is the static playerCallback, which pulls the view out of its container
 * when a video ends.
 */
package cn.brivovia.videoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * The one player of the program: plays a video into a container and stops it when the page or
 * row that holds it goes away. Mode "normal" is the player in its row, "fullscreen" the enlarged one.
 */
public class VideoPlayerManager {

    public static final String TAG = "NGVideoPlayer";

    private static VideoPlayerManager instance;

    /** Takes a finished video out of its row. */
    public static final PlaybackListener playerCallback = new PlaybackListener() {
        @Override
        public void onVideoPrepared() {
        }

        @Override
        public void onVideoCompleted() {
            if (instance != null) {
                instance.detachVideoView();
            }
        }

        @Override
        public void onVideoPaused() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoReleased(boolean keepView) {
        }

        @Override
        public void onVideoBuffering(boolean buffering) {
        }

        @Override
        public void onVideoError() {
        }
    };

    public final Context context;
    public VideoPlayerController controller;
    public String mode = "normal";

    private VideoPlayerManager(Context context) {
        // The application context is kept so the long-lived instance holds no activity.
        this.context = context.getApplicationContext();
        controller = new VideoPlayerController(this.context);
        controller.callback = playerCallback;
    }

    /** The player, or null while nothing has made it. */
    public static VideoPlayerManager getInstance() {
        return instance;
    }

    public static synchronized VideoPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPlayerManager(context);
        }
        return instance;
    }

    /** Plays url into container; position is kept as the video view's tag to find its row again. */
    public void play(ViewGroup container, String title, String url, String format, String coverUrl, int position, boolean fullscreen, HashMap<String, String> statParams) {
        // Stops whatever plays in the old mode before the mode is replaced.
        stop(mode);
        mode = fullscreen ? "fullscreen" : "normal";
        controller.coverUrl = coverUrl;
        controller.statParams = statParams;
        // A view can have only one parent, so it leaves its last container before addView.
        detachVideoView();
        container.removeAllViews();
        container.addView(controller.videoView);
        container.setVisibility(View.VISIBLE);
        controller.videoView.setTag(position);
        controller.videoView.setTitle(title);
        controller.beforePlay();
        controller.videoView.play(url, 0);
        controller.afterPlay();
    }

    void detachVideoView() {
        ViewGroup parent = (ViewGroup) controller.videoView.getParent();
        if (parent != null) {
            parent.removeView(controller.videoView);
        }
    }

    public void switchMode(String mode) {
        this.mode = mode;
    }

    public void stop() {
        stop(mode);
    }

    /** Stops the player when it plays in the given mode. */
    public void stop(String mode) {
        // State 0 means nothing was started or it was already stopped, so a second stop fires no
        // onVideoReleased.
        if (this.mode.equals(mode) && controller.videoView.getPlayState() != 0) {
            controller.stopPlayback();
            if (controller.callback != null) {
                controller.callback.onVideoReleased(false);
            }
        }
    }

    /** Stops the player when it plays url in the row at position. */
    public void release(String url, int position, String mode) {
        Object tag = controller.videoView.getTag();
        // Example: the row at position 3 playing url u is stopped only by release(u, 3, mode) with
        // mode equal to the current mode; the tag is unboxed for the compare.
        if (url != null && url.equals(controller.videoView.videoUrl) && tag instanceof Integer && (Integer) tag == position) {
            stop(mode);
        }
    }
}
