/*
 * Click handler for one article in the new-game recommendation panel. It opens the common article
 * detail page with the article id and category as arguments. It then records the click three ways:
 * a panel stat, a tracker stat carrying the article id, game id and the caller's extra parameters,
 * and a task event.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.view.View;

import cn.brivovia.gamemanager.game.article.model.ArticleInfo;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelNewGameRecommend;
import cn.brivovia.hybird.api.bridge.data.TaskEventReporter;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.util.SizeFormatter;

import java.util.Map;

import org.json.JSONObject;

final class ArticleClickListener implements View.OnClickListener {
    final NewGameRecommendViewHolder owner;
    final ArticleInfo article;
    final PanelNewGameRecommend panel;
    final int position;
    final Map statParams;

    ArticleClickListener(NewGameRecommendViewHolder owner, ArticleInfo article, PanelNewGameRecommend panel, int position, Map statParams) {
        this.owner = owner;
        this.article = article;
        this.panel = panel;
        this.position = position;
        this.statParams = statParams;
    }

    @Override
    public final void onClick(View v) {
        JSONObject json = new JSONObject();
        SizeFormatter.put(json, "id", article.id);
        // The category id goes under the key type in the route arguments, next to the article id.
        SizeFormatter.put(json, "type", article.cateId);
        SizeFormatter.put(json, "a1", "sy_xyqz");
        PageRouter.navigate("common", json, "/article/detail.html");

        // position is zero-based, so the reported slot is one-based: the first article reports 1.
        StatReporter.report("index", panel.getPanelStatA1(), "", "", String.valueOf(position + 1));
        StatTracker.getInstance().addStat("detail_news", "sy_xyqz", String.valueOf(article.id), String.valueOf(article.gameId), statParams);
        TaskEventReporter.report("look_new_game_topic");
    }
}
