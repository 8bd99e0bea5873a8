/*
 * Opens the game detail page when a horizontal recommend cell is tapped. For ad-sourced blocks
 * (sourceType 1) it first logs "ad_click". It then builds a StatInfo tagged "dj_" plus the block's
 * stat, adds ad fields for ad blocks, packs it into the detail arguments and starts the page
 * through the event center's environment.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class GameItemClickListener implements View.OnClickListener {
    final HorizontalGameRecommendViewHolder owner;
    final DownLoadItemDataWrapper wrapper;

    GameItemClickListener(HorizontalGameRecommendViewHolder horizontalGameRecommendViewHolder, DownLoadItemDataWrapper downLoadItemDataWrapper) {
        this.owner = horizontalGameRecommendViewHolder;
        this.wrapper = downLoadItemDataWrapper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.owner.blockData.sourceType == 1) {
            // The adm id is empty text when the game has no adm object, so games without ad data
            // still produce a log entry.
            StatTracker.getInstance().addStat("ad_click", "dj_" + this.owner.blockData.stat, this.wrapper.getGameIdStr(), "", (this.wrapper.getGame().adm == null ? "" : new StringBuilder().append(this.wrapper.getGame().adm.admId).toString()) + "", this.owner.blockData.statId);
        }
        StatInfo statInfo = new StatInfo();
        statInfo.a1 = "dj_" + this.owner.blockData.stat;
        if (this.owner.blockData.sourceType == 1) {
            // The ad tag copies a1, so a block whose stat is "rtyx" gets both a1 and ada1 set to
            // "dj_rtyx".
            statInfo.ada1 = statInfo.a1;
            statInfo.admId = (this.wrapper.getGame().adm == null ? "" : new StringBuilder().append(this.wrapper.getGame().adm.admId).toString()) + "";
            statInfo.adPosId = this.owner.blockData.statId;
        }
        // The fifth argument is null here. VerticalGameClickListener passes a second StatInfo in
        // that slot for "cnxh" blocks.
        Bundle bundle = GameDetailArgs.createBundle(this.wrapper.getGameId(), "", "", statInfo, null, null);
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
    }
}
