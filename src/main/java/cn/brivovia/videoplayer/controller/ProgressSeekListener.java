/*
 * Seek bar listener that turns a user's drag into a seek on the controls' session. Starting a drag
 * pushes hiding an hour away, sets tracking and removes message 2 from the handler. Ending the
 * drag seeks to the pending position if the user moved the bar, shows that time and refreshes. It
 * then schedules hiding after 3000 ms and sends message 2 again. Each callback returns early while
 * there is no session.
 */
package cn.brivovia.videoplayer.controller;

import android.widget.SeekBar;

/**
 * 绑定进度Seek事件
 */
final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerControls controls;
    int pendingProgress = 0;
    boolean progressChanged = false;

    ProgressSeekListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // 停止播放器心跳更新
        if (controls.session == null) {
            return;
        }

        // 拖动视频，基于用户手指操作，不会自动隐藏
        controls.scheduleHide(60 * 60 * 1000);
        controls.tracking = true;
        controls.handler.removeMessages(2);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (controls.session == null) {
            return;
        }

        if (fromUser) {
            // The bar runs from 0 to 1000 over the duration, and the long cast keeps the product
            // from overflowing int; for example, duration 120000 at progress 250 gives 30000.
            this.pendingProgress = (int) ((long) controls.session.getDuration() * progress / 1000);
            progressChanged = true;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controls.session == null) {
            return;
        }

        // 设置Seek位置到播放器
        if (progressChanged) {
            controls.session.seekTo(pendingProgress);
            progressChanged = false;

            if (controls.timeView != null) {
                controls.timeView.setText(controls.formatTime(pendingProgress));
            }
        }

        // 拖动结束，重设标志位
        controls.tracking = false;
        controls.refresh();

        // 开启自动隐藏，启动播放器心跳
        controls.scheduleHide(3000);
        controls.hideOverlay(true);
        controls.handler.sendEmptyMessage(2);
    }
}
