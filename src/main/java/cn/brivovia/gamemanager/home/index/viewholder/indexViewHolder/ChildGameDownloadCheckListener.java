/*
 * Receives the download-task check result for a child game, reaching the holder, its adapter and
 * the game through this$2. It may report a download start to that adapter, then always broadcasts
 * a recommend notification built from a new bundle.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Handles the result of the download-task check for a child game. It sends the recommend
 * notification whatever the outcome.
 */
class ChildGameDownloadCheckListener extends IResultListener {
    /**
     * The object passed in at construction; every step of onResult reads through it.
     */
    final IndexChildGameViewHolder$2$1 this$2;

    ChildGameDownloadCheckListener(IndexChildGameViewHolder$2$1 this$2) {
        super();
        this.this$2 = this$2;
    }

    @Override
    public void onResult(Bundle param) {
        // param must not be null. The adapter is told a download started only when the check
        // succeeded.
        if (param.getBoolean("bundle_download_task_check_success")) {
            this.this$2.holder.adapter.onDownloadStarted(this.this$2.holder.item.gameInfo);
        }

        // A new bundle rather than param, so the notification carries only these two values.
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", this.this$2.game.getGameId());
        bundle.putInt("bundle_key_type_id", this.this$2.holder.adapter.getItemViewType());
        // This is sent even when the check failed, carrying the game id and the adapter's item
        // view type.
        EventMessage msg = new EventMessage("base_biz_home_page_download_recommend");
        msg.bundle = bundle;
        EventCenter.getInstance().getEnvironment().sendNotification(msg);
    }
}
