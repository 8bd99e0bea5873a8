/*
 * Click handler for a head-view tip. It always navigates to the tip's jumpUrl, and it records a
 * guide click stat with the head view's game id only when it was built with the trial-play flag
 * set.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.gamedetail.model.GameHeadTipInfo;
import cn.brivovia.library.stat.tracker.StatTracker;

public final class TipClickListener implements View.OnClickListener {
    final GameDetailHeadView headView;
    final GameHeadTipInfo tipInfo;
    final boolean trialPlay;

    public TipClickListener(GameDetailHeadView gameDetailHeadView, GameHeadTipInfo gameHeadTipInfo, boolean z) {
        this.headView = gameDetailHeadView;
        this.tipInfo = gameHeadTipInfo;
        this.trialPlay = z;
    }

    @Override
    public final void onClick(View view) {
        PageRouter.navigate(this.tipInfo.jumpUrl);
        // With the flag false, the click still navigates but records no stat.
        if (this.trialPlay) {
            StatTracker.getInstance().addStat("guide_click", "yxzq", String.valueOf(this.headView.gameId), "trialplay");
        }
    }
}
