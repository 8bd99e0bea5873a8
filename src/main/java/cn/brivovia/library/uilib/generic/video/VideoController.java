/*
 * Builds a horizontal bar of two image buttons, play/pause then full screen, whose clicks go to
 * the listener given to setMediaPlayer. After each show and click, the play button's selected
 * state is set from isPlaying(). The full-screen button's state changes only through
 * onFullscreenChanged. setMediaPlayer must run before show() or any click, because both call the
 * listener directly.
 */
package cn.brivovia.library.uilib.generic.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.yz.R;

/**
 * The control bar of an NGVideoView: a play/pause button and a full-screen button. It shows while
 * a start is pending and hides once playback runs.
 */
public class VideoController extends LinearLayout implements View.OnClickListener {

    /** What the bar drives: the video view. */
    public interface VideoControllerListener {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int msec);

        boolean isPlaying();

        int getBufferPercentage();

        void setFullscreen(boolean fullscreen);

        void setMuted(boolean mute);

        void restartAt(int msec);
    }

    private VideoControllerListener player;
    private final ImageView playPause;
    private final ImageView fullscreen;

    public VideoController(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        playPause = addButton(R.drawable.player_play_pause_btn, R.string.player_play_pause);
        fullscreen = addButton(R.drawable.video_full_screen, R.string.video_full_screen);
    }

    /**
     * Each button is added in order to this horizontal layout and uses this bar as its click
     * handler, so onClick tells the buttons apart by identity.
     */
    private ImageView addButton(int drawable, int description) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawable);
        button.setContentDescription(getResources().getString(description));
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setMediaPlayer(VideoControllerListener player) {
        this.player = player;
    }

    public void show() {
        setVisibility(VISIBLE);
        playPause.setSelected(player.isPlaying());
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void onStartRequested() {
        show();
    }

    /**
     * Selected is set to true here rather than read from the player, and then the bar is hidden.
     */
    public void onPlaybackStarted() {
        playPause.setSelected(true);
        hide();
    }

    public void onFullscreenChanged(boolean fullscreen) {
        this.fullscreen.setSelected(fullscreen);
    }

    @Override
    public void onClick(View v) {
        // The button's own selected state decides the request: unselected asks for full screen and
        // selected asks to leave it. The state itself flips only when onFullscreenChanged is
        // called.
        if (v == fullscreen) {
            player.setFullscreen(!fullscreen.isSelected());
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        // Read again after either branch, so the play button matches the player even after a
        // full-screen click.
        playPause.setSelected(player.isPlaying());
    }
}
