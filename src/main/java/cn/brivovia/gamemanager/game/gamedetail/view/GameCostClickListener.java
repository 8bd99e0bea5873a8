/*
 * Click handler for a GameCostLayout that records a click stat and then opens the layout's jumpUrl
 * through the page router. An empty or missing URL makes the click do nothing, and no stat is
 * recorded.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.StringUtil;

final class GameCostClickListener implements View.OnClickListener {
    final GameCostLayout layout;

    GameCostClickListener(GameCostLayout gameCostLayout) {
        this.layout = gameCostLayout;
    }

    @Override
    public final void onClick(View view) {
        if (!StringUtil.isEmpty(this.layout.jumpUrl)) {
            StatTracker.getInstance().addStat("btn_click", "zq_xq-cxts", this.layout.statValue);
            PageRouter.navigate(this.layout.jumpUrl);
        }
    }
}
