/*
 * Opens the game detail page when a vertical recommend row is tapped, logging stats first.
 * Ad-sourced blocks (sourceType 1) log "ad_click". "cnxh" blocks log "rec_click" and build a
 * second StatInfo with action "rec_down", while "rtyx" blocks log "btn_click". The detail
 * arguments carry a main StatInfo tagged "dj_" plus the stat, with ad fields for ad blocks, and
 * the second StatInfo when one was made.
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

final class VerticalGameClickListener implements View.OnClickListener {
    final VerticalGameRecommendViewHolder owner;
    final DownLoadItemDataWrapper wrapper;

    VerticalGameClickListener(VerticalGameRecommendViewHolder verticalGameRecommendViewHolder, DownLoadItemDataWrapper downLoadItemDataWrapper) {
        this.owner = verticalGameRecommendViewHolder;
        this.wrapper = downLoadItemDataWrapper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.owner.blockData.sourceType == 1) {
            StatTracker.getInstance().addStat("ad_click", "dj_" + this.owner.blockData.stat, this.wrapper.getGameIdStr(), "", (this.wrapper.getGame().adm == null ? "" : new StringBuilder().append(this.wrapper.getGame().adm.admId).toString()) + "", this.owner.blockData.statId);
        }
        // This stays null for every stat other than "cnxh", so createBundle gets null in that
        // slot.
        StatInfo statInfo = null;
        if ("cnxh".equals(this.owner.blockData.stat)) {
            StatTracker.getInstance().addStat("rec_click", this.owner.blockData.statId, this.wrapper.getGameIdStr());
            statInfo = new StatInfo();
            statInfo.action = "rec_down";
            // Unlike the main stat, this a1 is the block's raw statId with no "dj_" prefix.
            statInfo.a1 = this.owner.blockData.statId;
        } else if ("rtyx".equals(this.owner.blockData.stat)) {
            StatTracker.getInstance().addStat("btn_click", "dj_" + this.owner.blockData.stat, this.wrapper.getGameIdStr());
        }
        StatInfo statInfo2 = new StatInfo();
        statInfo2.a1 = "dj_" + this.owner.blockData.stat;
        if (this.owner.blockData.sourceType == 1) {
            statInfo2.ada1 = statInfo2.a1;
            // Empty text when the game has no adm object.
            statInfo2.admId = (this.wrapper.getGame().adm == null ? "" : new StringBuilder().append(this.wrapper.getGame().adm.admId).toString()) + "";
            statInfo2.adPosId = this.owner.blockData.statId;
        }
        // Example: stat "cnxh" with statId "s1" sends a main stat with a1 "dj_cnxh" and a second
        // stat with action "rec_down" and a1 "s1".
        Bundle bundle = GameDetailArgs.createBundle(this.wrapper.getGameId(), "", "", statInfo2, statInfo, null);
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
    }
}
