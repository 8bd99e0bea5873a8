/*
 * Handles the download icon of the bubble tip popup. It starts a download of the bubble's game
 * through DownloadHelper, dismisses the popup and records a download stat with the task's
 * position.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;
import android.widget.PopupWindow;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.library.stat.tracker.StatTracker;

final class GameDetailBubbleDownloadClickListener implements View.OnClickListener {
    final GameDetailBubbleTipTask tipTask;
    final PopupWindow popupWindow;

    GameDetailBubbleDownloadClickListener(GameDetailBubbleTipTask gameDetailBubbleTipTask, PopupWindow popupWindow) {
        this.tipTask = gameDetailBubbleTipTask;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        DownloadHelper.startDownload(this.tipTask.wrapper, "zq_bbtc", null);
        this.popupWindow.dismiss();
        StatTracker.getInstance().addStat("btn_bbxz", "zq_bbtc", String.valueOf(this.tipTask.position));
    }
}
