/*
 * Handles a tap on a player-recommended play-list entry: it opens the play detail page for the
 * captured item's id, then records one click stat with fixed keys.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.base.pojo.PlayListGameListItem;
import cn.brivovia.modules.kol.PlayDetailNavigator;

final class PlayerRecommendClickListener implements View.OnClickListener {
    final PlayerRecommendViewHolder playerHolder;
    final PlayListGameListItem gameItem;

    PlayerRecommendClickListener(PlayerRecommendViewHolder holder, PlayListGameListItem item) {
        playerHolder = holder;
        gameItem = item;
    }

    @Override
    public final void onClick(View v) {
        // Navigation runs first, so the stat is only recorded if opening the page returns
        // normally.
        PlayDetailNavigator.openPlayDetail(this.gameItem.id, 0);
        StatTracker.getInstance().addStat("yxdxqy","sy_rtyxd");
    }
}
