/*
 * After a download-button result arrives, broadcasts a base_biz_home_page_download_recommend
 * notification carrying the clicked holder's game id and view type. GameViewHolder.onNotify
 * compares that game id to decide which row toggles its recommend view.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;

class DownloadResultListener extends IResultListener {
    final DownloadButtonClickListener clickListener;

    DownloadResultListener(DownloadButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Bundle bundle) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt("game_id", this.clickListener.holder.gameItem.getGameId());
        bundle2.putInt("bundle_key_type_id", this.clickListener.holder.getItemViewType());
        EventMessage msg = new EventMessage("base_biz_home_page_download_recommend");
        msg.bundle = bundle2;
        EventCenter.getInstance().getEnvironment().sendNotification(msg);
    }
}
