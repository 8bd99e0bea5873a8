/*
 * Drives a video's overlay controls from a main-thread Handler. MSG_HIDE fades the top and bottom
 * bars out, and MSG_PROGRESS refreshes the seek bar, time and play button once a second while the
 * bars show. show() fades the bars in, refreshes them, arms a 3-second hide and restarts the
 * progress loop. Taps on the root or the play button call it, as do video completion and errors.
 * The session's playback callbacks keep the bars in step and toggle the buffering indicator.
 * Neither show nor hide starts a fade while animating is set, and hide does nothing while tracking
 * is set.
 */
package cn.brivovia.videoplayer.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.videoplayer.PlaybackListener;
import cn.brivovia.videoplayer.VideoPlayerController;

/**
 * The controls over a playing video: a top bar with the title, a bottom bar with play/pause, the
 * seek bar and the time, and an indicator shown while the video buffers. A tap shows the bars; they
 * hide again after 3 s.
 */
public class PlayerControls implements Handler.Callback, PlaybackListener, View.OnClickListener {

    static final int MSG_HIDE = 1;
    static final int MSG_PROGRESS = 2;

    final View topBar;
    final View bottomBar;
    final View indicator;
    final View playButton;
    final SeekBar seekBar;
    final TextView timeView;
    final VideoPlayerController session;
    /**
     * Bound to the main looper, with this object as the callback, so hide and refresh run on the
     * UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * While set, show and hide start no new fade.
     */
    boolean animating;
    /**
     * While set, hide does nothing, refresh leaves the seek bar alone, and the progress loop stops
     * rescheduling itself.
     */
    boolean tracking;

    public PlayerControls(View root, VideoPlayerController session, String title) {
        this.session = session;
        topBar = root.findViewById(R.id.player_top_bar);
        bottomBar = root.findViewById(R.id.player_bottom_bar);
        indicator = root.findViewById(R.id.player_indicator);
        playButton = root.findViewById(R.id.player_play_pause);
        seekBar = (SeekBar) root.findViewById(R.id.player_seek_bar);
        timeView = (TextView) root.findViewById(R.id.player_time);
        ((TextView) root.findViewById(R.id.player_title)).setText(title);
        // A range of 0 to 1000 gives steps of a tenth of a percent; refresh scales the position to
        // it.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        playButton.setOnClickListener(this);
        // A tap anywhere on the root shows the bars, since onClick ends in show.
        root.setOnClickListener(this);
    }

    /** Shows the bars and keeps the time running while they show. */
    public void show() {
        // Fades in only when the bars are not already visible and no fade is running; both bars
        // share one animation object.
        if (!animating && topBar.getVisibility() != View.VISIBLE) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200);
            fadeIn.setAnimationListener(new AnimatingFlagListener(this));
            topBar.startAnimation(fadeIn);
            bottomBar.startAnimation(fadeIn);
        }
        // Even when the bars are already visible, a call refreshes them, pushes the hide back to 3
        // s from now and restarts progress updates.
        refresh();
        scheduleAutoHide();
        // Removing first keeps one progress message pending, so repeated show calls do not speed
        // up the once-a-second loop.
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    void hide() {
        // No fade-out during a drag, during another fade, or when the bars are already hidden.
        if (tracking || animating || topBar.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new HideControlsAnimationListener(this));
        topBar.startAnimation(fadeOut);
        bottomBar.startAnimation(fadeOut);
    }

    void scheduleAutoHide() {
        scheduleHide(3000);
    }

    void scheduleHide(long delayMillis) {
        // Clearing the pending hide restarts the countdown instead of stacking hides.
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessageDelayed(MSG_HIDE, delayMillis);
    }

    /** Hides the buffering indicator, fading it out when animate is set. */
    void hideOverlay(boolean animate) {
        // An indicator already hidden or gone needs nothing.
        if (indicator.getVisibility() != View.VISIBLE) {
            return;
        }
        if (animate) {
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(200);
            fadeOut.setAnimationListener(new HideIndicatorAnimationListener(this));
            indicator.startAnimation(fadeOut);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    void resetViews() {
        refresh();
    }

    /** Puts the play position, the time and the play/pause state on the bars. */
    void refresh() {
        // Both values are milliseconds from the session.
        int position = session.videoView.getCurrentPosition();
        int duration = session.getDuration();
        if (!tracking && duration > 0) {
            // Scaled to 0 to 1000 in long arithmetic, so 1000 * position cannot overflow an int:
            // 45,000 ms into 180,000 ms gives 250. The seek bar is skipped during a drag so the
            // thumb stays under the user's finger, and for a duration of 0 or less to avoid
            // dividing by zero.
            seekBar.setProgress((int) (1000L * position / duration));
        }
        // For example "00:45/03:00".
        timeView.setText(formatTime(position) + "/" + formatTime(duration));
        // The button is selected exactly in play state 3, the same state in which onClick pauses.
        playButton.setSelected(session.videoView.getPlayState() == 3);
    }

    String formatTime(int millis) {
        // Truncates to whole seconds and never wraps minutes into hours, so 3,725,000 ms shows
        // "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_HIDE) {
            hide();
        } else if (msg.what == MSG_PROGRESS) {
            refresh();
            // Reschedules itself only while the bars show and no drag is in progress; hiding or
            // dragging ends the loop until show restarts it.
            if (!tracking && topBar.getVisibility() == View.VISIBLE) {
                handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
            }
        }
        // Every message is reported as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            // In state 3 a tap pauses and marks the pause as the user's; otherwise it clears that
            // mark and resumes.
            if (session.videoView.getPlayState() == 3) {
                session.videoView.pause();
                session.userPaused = true;
            } else {
                session.userPaused = false;
                // In state 5 the video is played again from position 0 with its URL before resume
                // is called.
                if (session.videoView.getPlayState() == 5) {
                    session.videoView.play(session.videoView.videoUrl, 0);
                }
                session.videoView.resume();
            }
        }
        // Any tap, on the root or the button, shows the bars and restarts the hide countdown.
        show();
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoCompleted() {
        show();
    }

    @Override
    public void onVideoPaused() {
        refresh();
    }

    @Override
    public void onVideoStarted() {
        refresh();
    }

    @Override
    public void onVideoReleased(boolean keepView) {
        // Drops every pending hide and progress message, so none run after release.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onVideoBuffering(boolean buffering) {
        if (buffering) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            // When buffering ends, the indicator fades out; on an error it goes at once.
            hideOverlay(true);
        }
    }

    @Override
    public void onVideoError() {
        // On an error the indicator goes without a fade, and the bars show.
        hideOverlay(false);
        show();
    }
}
