/*
 * Opens the game detail page when a row is tapped, starting the detail fragment through the event
 * center's environment with a bundle built from the row's game id.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.genericframework.basic.EventCenter;

final class GameDetailClickListener implements View.OnClickListener {
    final GameListAdapter.GameItemViewHolder holder;
    final GameListAdapter adapter;

    GameDetailClickListener(GameListAdapter.GameItemViewHolder holder, GameListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The game id is read from holder.downloadItem at tap time, and the other bundle arguments
        // are fixed strings and nulls shared by every row.
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(holder.downloadItem.getGameId(), "zq_detail", "", "grzy_wdyx_list", null, "gm", null));
    }
}
