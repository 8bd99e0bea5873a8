/*
 * Opens the native game detail page when a recommended game card is tapped, then records an ad
 * click. The game id and list position come from the recommend captured at bind time. The stat
 * source and ad ids are read from the holder's current item data, cast to IndexRecommend.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexRecommend;
import cn.brivovia.library.stat.tracker.StatTracker;

final class RecommendClickListener implements View.OnClickListener {
    final RecommendViewHolder recommendHolder;
    final IndexRecommend recommend;

    RecommendClickListener(RecommendViewHolder holder, IndexRecommend recommend) {
        this.recommendHolder = holder;
        this.recommend = recommend;
    }

    @Override
    public final void onClick(View v) {
        // Argument order is game id, stat source, then position, with empty strings in the other
        // three slots; a parentPosition of 2 is passed as "2".
        Bundle bundle = GameDetailArgs.createBundle(
                this.recommend.downLoadItemDataWrapper.getGameId(),
                "",
                ((IndexRecommend) this.recommendHolder.itemData).getStatA1(),
                "",
                String.valueOf(this.recommend.parentPosition),
                "");
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);

        // Any exception while walking game, adm and its ids is swallowed, so a card without ad
        // data still opens its page but logs nothing.
        try {
            StatTracker.getInstance().addStat("ad_click", ((IndexRecommend) this.recommendHolder.itemData).getStatA1(), ((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGameIdStr(), "", String.valueOf(((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGame().adm.admId), String.valueOf(((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGame().adm.adpId));
        } catch (Exception ignored) {
        }

    }
}
