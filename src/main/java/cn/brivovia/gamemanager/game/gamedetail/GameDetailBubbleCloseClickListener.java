/*
 * Handles the close icon of the bubble tip popup built by GameDetailBubbleTipTask: it dismisses
 * the popup and records a close stat with the task's position.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;
import android.widget.PopupWindow;

import cn.brivovia.library.stat.tracker.StatTracker;

final class GameDetailBubbleCloseClickListener implements View.OnClickListener {
    final GameDetailBubbleTipTask tipTask;
    final PopupWindow popupWindow;

    GameDetailBubbleCloseClickListener(GameDetailBubbleTipTask gameDetailBubbleTipTask, PopupWindow popupWindow) {
        this.tipTask = gameDetailBubbleTipTask;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.popupWindow.dismiss();
        // The position is sent as a decimal string, so position 3 is logged as "3".
        StatTracker.getInstance().addStat("btn_closing", "zq_bbtc", String.valueOf(this.tipTask.position));
    }
}
