/*
 * Opens the native game detail page for a reservation item when its view is tapped. It passes the
 * captured game id together with a fixed stat source and the holder's position.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * 游戏详情
 */

final class ReserveGameDetailClickListener implements View.OnClickListener {
    final IndexNewGameReserveItemViewHolder itemHolder;
    final DownLoadItemDataWrapper downloadItem;

    ReserveGameDetailClickListener(IndexNewGameReserveItemViewHolder holder, DownLoadItemDataWrapper wrapper) {
        this.itemHolder = holder;
        this.downloadItem = wrapper;
    }

    @Override
    public final void onClick(View v) {

        // Only the first, third and fifth slots carry values. The position is read from the holder
        // when tapped, so position 4 is passed as "4".
        Bundle bundle = GameDetailArgs.createBundle(
                this.downloadItem.getGameId(),
                "",
                "sy_xyyy",
                "",
                String.valueOf(this.itemHolder.position),
                "");
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);

    }
}
