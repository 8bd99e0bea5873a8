/*
 * Handles a tap on a themed video card: it follows the card's jump link when there is one and
 * records a click stat in every case.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.YoyoVideo;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.HashMap;

final class YoyoThemeClickListener implements View.OnClickListener {
    final YoyoThemeViewHolder themeHolder;
    final YoyoVideo video;

    YoyoThemeClickListener(YoyoThemeViewHolder holder, YoyoVideo item) {
        this.themeHolder = holder;
        this.video = item;
    }

    @Override
    public final void onClick(View v) {
        // An empty jumpUrl skips navigation but still falls through to the stat below.
        if (!this.video.jumpUrl.isEmpty()) {
            PageRouter.navigate(this.video.jumpUrl);
        }
        HashMap<String, String> params = new HashMap<>();
        // k1 is the holder's position at tap time, k2 is fixed and k3 is the top id. feedId and
        // topIcId come from the holder's item data, not from the captured video.
        params.put("k1", String.valueOf(this.themeHolder.getAdapterPosition()));
        params.put("k2", "NONE");
        params.put("k3", String.valueOf(((YoyoVideo) this.themeHolder.itemData).topIcId));
        StatTracker.getInstance().addStat("btn_click", "sy_yyxspzb", String.valueOf(((YoyoVideo) this.themeHolder.itemData).feedId), "", params);
    }
}
