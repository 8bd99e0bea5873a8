/*
 * Click handler on a GameDetailHeadView that opens the head data's recommendation URL through the
 * page router. It then records a click stat with the head view's game id. An empty URL makes the
 * click do nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.stat.tracker.StatTracker;

public final class RecommendClickListener implements View.OnClickListener {
    final GameDetailHeadView headView;

    public RecommendClickListener(GameDetailHeadView gameDetailHeadView) {
        this.headView = gameDetailHeadView;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.headView.headData.recUrl)) {
            PageRouter.navigate(this.headView.headData.recUrl);
            StatTracker.getInstance().addStat("btn_click", "yxzq_jdt_gdsp", String.valueOf(this.headView.gameId));
        }
    }
}
