/*
 * Handles the download-task check for a video panel's game, reaching the item, its panel holder
 * and the game through this$2. On success it may record two recommendation stats; then, either
 * way, it starts the panel's fly animation unless one is already running.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelVideo;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;

/**
 * Handles the download-task check for a video panel. Recommendation stats are sent only on
 * success, but the fly animation runs either way.
 */
class VideoDownloadCheckListener extends IResultListener {
    /**
     * The object passed in at construction; every step of onResult reads through it.
     */
    final IndexVideoViewHolder$7$1 this$2;

    VideoDownloadCheckListener(IndexVideoViewHolder$7$1 this$2) {
        super();
        this.this$2 = this$2;
    }

    @Override
    public void onResult(Bundle param) {
        if (param.getBoolean("bundle_download_task_check_success")) {
            this.this$2.item.panelHolder.videoView.image.getDrawable();
            // Both events are sent only for items that carry a recId.
            if (!TextUtils.isEmpty(this.this$2.item.recItem.recId)) {
                // Both stats carry the same recId, so one successful check records a download and
                // a click together.
                StatTracker.getInstance().addStat("recsys_down", this.this$2.item.recItem.recId);
                StatTracker.getInstance().addStat("recsys_click", this.this$2.item.recItem.recId);
            }
        }

        // Skipped while an animation is already flying, so they never overlap. currentData must be
        // a PanelVideo.
        if (!this.this$2.item.panelHolder.flyHelper.isFlying()) {
            // The StatInfo carries the panel's blockStat and the game id as text, so game 42 is
            // sent as "42".
            this.this$2.item.panelHolder.flyHelper.start(this.this$2.item.game, 1, new StatInfo("", ((PanelVideo) this.this$2.item.panelHolder.currentData).blockStat, "", this.this$2.item.game.getGameId() + ""));
        }

    }
}
