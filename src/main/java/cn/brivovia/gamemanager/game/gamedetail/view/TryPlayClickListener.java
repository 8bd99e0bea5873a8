/*
 * Click handler that starts a try-play session from the head view's tryPlayInfo. It then records a
 * trial-play button stat with the captured game's id and scene key.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.tryplay.TryPlayController;
import cn.brivovia.library.stat.tracker.StatTracker;

public final class TryPlayClickListener implements View.OnClickListener {
    final GameDetailHeadView headView;
    final Game game;
    final String sceneKey;

    public TryPlayClickListener(GameDetailHeadView gameDetailHeadView, Game game2, String str) {
        this.headView = gameDetailHeadView;
        this.game = game2;
        this.sceneKey = str;
    }

    @Override
    public final void onClick(View view) {
        TryPlayController.startTryPlay(this.headView.tryPlayInfo);
        // The game's id is read at click time from the game captured at construction.
        StatTracker.getInstance().addStat("btn_trialplay", "yxzq", String.valueOf(this.game.getGameId()), this.sceneKey);
    }
}
