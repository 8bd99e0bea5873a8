/*
 * Toggles the controller bar each time a finger lifts over the state view, the controller bar or
 * the video surface. Any pending auto-hide is cancelled first and rescheduled only when the bar is
 * being shown.
 */
package cn.brivovia.gamemanager.video;

import android.view.MotionEvent;
import android.view.View;

final class ControllerTouchListener implements View.OnTouchListener {
    final VideoPlayerView owner;

    ControllerTouchListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

        case MotionEvent.ACTION_UP:
            owner.handler.removeMessages(VideoPlayerView.PlayerHandler.MSG_FADE_OUT);
            if (owner.isControllerVisible()) {
                owner.updateControls(false);
            } else {
                owner.updateControls(true);
                owner.scheduleHide();
            }
            break;
        }

        // Consuming every event, ACTION_DOWN included, is what lets the later ACTION_UP reach this
        // listener.
        return true;
    }
}
