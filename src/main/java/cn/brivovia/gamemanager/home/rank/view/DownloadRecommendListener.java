/*
 * When a result arrives, builds a notification holding the game id and item view type of the click
 * listener's holder, then broadcasts it through the event center under the home page download
 * recommend name.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;

class DownloadRecommendListener extends IResultListener {
    final GameDownloadClickListener clickListener;

    DownloadRecommendListener(GameDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Bundle bundle) {
        bundle.getBoolean("bundle_download_task_check_success");
        Bundle extras = new Bundle();
        // The holder is read through clickListener when the result fires, so the ids come from the
        // item the holder is bound to at that moment.
        extras.putInt("game_id", this.clickListener.holder.gameData.getGameId());
        extras.putInt("bundle_key_type_id", this.clickListener.holder.getItemViewType());
        EventMessage message = new EventMessage("base_biz_home_page_download_recommend");
        message.bundle = extras;
        EventCenter.getInstance().getEnvironment().sendNotification(message);
    }
}
