/*
 * A bar inflated from a layout whose child views are looked up in onFinishInflate, so no setter
 * may run before inflation ends. The player pushes times into it in milliseconds through
 * setDuration, setSeekBarMax, setCurrentPosition and updateProgress. Clicks and seek gestures go
 * back out through playerActions, which must be set before the user can tap. playerStatus is read
 * to show the play/pause state and to choose between pause and play.
 */
package cn.brivovia.gamemanager.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.brivovia.gamemanager.video.PlayerActions;
import cn.brivovia.gamemanager.video.player.PlayerStatus;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.TimeUtil;

/**
 * The player's controller bar: play/pause, elapsed time, seek bar (with the buffered part), total
 * time, resolution and full screen. A drag of the seek bar is told to seekBarListener and, when the
 * finger lifts, seeks the player.
 */
public class MediaControllerView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public PlayerActions playerActions;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public PlayerStatus playerStatus;

    private View playPause;
    private SeekBar seekBar;
    private TextView currentTime;
    private TextView totalTime;

    public MediaControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playPause = findViewById(R.id.video_play_pause);
        seekBar = (SeekBar) findViewById(R.id.video_seek_bar);
        currentTime = (TextView) findViewById(R.id.video_current_time);
        totalTime = (TextView) findViewById(R.id.video_total_time);
        playPause.setOnClickListener(this);
        findViewById(R.id.full_screen).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    private boolean isPlaying() {
        return playerStatus != null && playerStatus.state == PlayerStatus.PlayState.PLAY;
    }

    public void setDuration(int duration) {
        // Milliseconds are cut to whole seconds before formatting, so 125900 ms shows as 125 s.
        totalTime.setText(TimeUtil.formatDuration(duration / 1000));
    }

    public void setSeekBarMax(int max) {
        seekBar.setMax(max);
    }

    public void setCurrentPosition(int position) {
        seekBar.setProgress(position);
        currentTime.setText(TimeUtil.formatDuration(position / 1000));
        // The play/pause button's selected state marks playing and is re-read on every position
        // update.
        playPause.setSelected(isPlaying());
    }

    public void updateProgress(int position, int bufferPercentage) {
        setCurrentPosition(position);
        // The buffer percentage scales the bar's max: with max 300000 and 40 %, the buffered mark
        // is 120000. The long cast keeps max times percentage from overflowing int for large
        // maxima.
        seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * bufferPercentage / 100));
    }

    @Override
    public void onClick(View v) {
        // Only the full-screen and play/pause views get this listener, so any other id is the
        // play/pause button.
        if (v.getId() == R.id.full_screen) {
            playerActions.openFullScreen();
        } else if (isPlaying()) {
            playerActions.pause();
        } else {
            playerActions.togglePlayback();
        }
        // The icon refreshes at once from playerStatus; if the player updates its status later,
        // the next setCurrentPosition corrects it.
        playPause.setSelected(isPlaying());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the player's own progress ticks move the bar too; only the user's drag is a seek
        if (fromUser && seekBarListener != null) {
            seekBarListener.onProgressChanged(seekBar, progress, true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBarListener != null) {
            seekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBarListener != null) {
            seekBarListener.onStopTrackingTouch(seekBar);
        }
        // The seek happens once, on release, using the bar's final value, whether or not
        // seekBarListener is set; playerActions must not be null here.
        playerActions.seekTo(seekBar.getProgress());
    }
}
