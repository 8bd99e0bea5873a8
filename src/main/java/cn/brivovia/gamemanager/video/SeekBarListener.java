/*
 * Drives the seek preview while the bar is dragged. Each progress change marks the owner as
 * seeking, cancels the auto-hide and shows the current and total time. Releasing the bar clears
 * seeking and reschedules the hide.
 */
package cn.brivovia.gamemanager.video;

import android.widget.SeekBar;

import cn.brivovia.library.util.TimeUtil;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayerView owner;

    SeekBarListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        owner.seeking = true;
        owner.handler.removeMessages(VideoPlayerView.PlayerHandler.MSG_FADE_OUT);
        owner.setPlayState(owner.playerState.state);

        String curr = TimeUtil.formatDuration(progress / 1000);
        String dura = TimeUtil.formatDuration(owner.duration / 1000);
        // Direction comes from the last reported value: moving from 30000 to 45000 shows forward.
        // The new value is then stored for the next comparison.
        boolean forward = progress >= owner.progress;
        owner.stateView.showSeekInfo(forward, curr, dura);
        owner.progress = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        owner.seeking = false;
        owner.setPlayState(owner.playerState.state);
        owner.scheduleHide();
    }

}
