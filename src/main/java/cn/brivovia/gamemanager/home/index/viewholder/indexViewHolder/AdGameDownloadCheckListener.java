/*
 * Handles the result of the download-task check for an ad panel's game, reaching the holder and
 * its item through this$1. A null param throws, and a bundle without the success key counts as a
 * failed check, so nothing is reported.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Reports a download start for the ad holder's game, but only when the download-task check
 * succeeded.
 */
class AdGameDownloadCheckListener extends IResultListener {
    final IndexGameAdViewHolder$1 this$1;

    AdGameDownloadCheckListener(IndexGameAdViewHolder$1 this$1) {
        super();
        this.this$1 = this$1;
    }

    @Override
    public void onResult(Bundle param) {
        if (param.getBoolean("bundle_download_task_check_success")) {
            this.this$1.holder.onDownloadStarted(this.this$1.holder.item.gameInfo);
        }
    }
}
