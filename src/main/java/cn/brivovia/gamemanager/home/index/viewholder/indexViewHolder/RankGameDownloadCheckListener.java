/*
 * Handles the download-task check for a game in a rank list, reaching the item and its holder
 * through this$2. A download start is reported to the holder only when both conditions hold.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Counts a download as started only when the check succeeded and the button currently shows the
 * download text.
 */
class RankGameDownloadCheckListener extends IResultListener {
    /**
     * The object passed in at construction; the button text and the game are read through it when
     * the result arrives.
     */
    final IndexGameRankViewHolder$GameRankViewHolder$1 this$2;

    RankGameDownloadCheckListener(IndexGameRankViewHolder$GameRankViewHolder$1 this$2) {
        super();
        this.this$2 = this$2;
    }

    @Override
    public void onResult(Bundle param) {
        // A null param throws; a missing success key reads as false, so nothing is reported.
        if (param.getBoolean("bundle_download_task_check_success")
                && this.this$2.item.buttonInfo.text == GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD) {
            this.this$2.item.this$0.onDownloadStarted(this.this$2.item.game);
        }
    }
}
