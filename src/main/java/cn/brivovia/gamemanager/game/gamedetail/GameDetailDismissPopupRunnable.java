/*
 * Closes the bubble tip popup once its delay has passed, if it is still showing.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.widget.PopupWindow;

import cn.brivovia.library.stat.log.StatLog;

final class GameDetailDismissPopupRunnable implements Runnable {
    final GameDetailBubbleTipTask tipTask;
    final PopupWindow popupWindow;

    GameDetailDismissPopupRunnable(GameDetailBubbleTipTask gameDetailBubbleTipTask, PopupWindow popupWindow) {
        this.tipTask = gameDetailBubbleTipTask;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        // isShowing skips a popup already closed by one of its click listeners; an
        // IllegalArgumentException from dismiss is logged as a warning rather than thrown.
        try {
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        } catch (IllegalArgumentException e) {
            StatLog.warn(e.toString());
        }
    }
}
