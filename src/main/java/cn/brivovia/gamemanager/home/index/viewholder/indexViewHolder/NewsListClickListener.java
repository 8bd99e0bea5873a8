/*
 * Title click handler for the new-game recommendation panel. It reads the owner's currentData at
 * click time, opens the panel url and records a news-list stat. Before any panel is bound, it does
 * nothing.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.view.View;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelNewGameRecommend;
import cn.brivovia.hybird.link.util.UrlValidator;
import cn.brivovia.library.stat.tracker.StatTracker;

final class NewsListClickListener implements View.OnClickListener {
    final NewGameRecommendViewHolder owner;

    NewsListClickListener(NewGameRecommendViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PanelNewGameRecommend panelData = (PanelNewGameRecommend) owner.currentData;
        if (panelData != null) {
            // PageRouter is used only when UrlValidator.handle returns false for the url.
            if (!UrlValidator.handle(panelData.panelUrl, new String[0])) {
                cn.brivovia.framework.router.PageRouter.navigate(panelData.panelUrl);
            }
            StatTracker.getInstance().addStat("pg_newslist", "sy_xyqz", null, null);
        }
    }
}
