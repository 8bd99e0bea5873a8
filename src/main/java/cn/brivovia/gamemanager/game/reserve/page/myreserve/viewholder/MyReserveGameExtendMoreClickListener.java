/*
 * Handles clicks on the "more" row. It follows the extend's listRedirectUrl, then records a click
 * stat under one fixed name, with the game id, or 0 when there is no reserve entry.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.library.stat.tracker.StatTracker;

final class MyReserveGameExtendMoreClickListener implements View.OnClickListener {
    final MyReserveGameExtendMoreViewHolder holder;
    final MyReserveGame game;

    MyReserveGameExtendMoreClickListener(MyReserveGameExtendMoreViewHolder holder, MyReserveGame game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        // Needs reserveGameExtend to be non-null. The shown binder creates this listener only
        // after checking that.
        PageRouter.navigate(game.reserveGameExtend.listRedirectUrl);

        int gameId = 0;
        if (game.reserveGame != null) {
            gameId = game.reserveGame.gameId;
        }
        StatTracker.getInstance().addStat("btn_mygame", "grzy_wdyx_pl_list", String.valueOf(gameId), "yy");

    }
}
