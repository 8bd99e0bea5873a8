/*
 * Download button handler for a reserved game row. It hands the click to HomeDownloadButtonHelper
 * with the row's button, the bound game and a stat listener.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;

final class ReserveDownloadClickListener extends HomeDownloadClickListener {
    final MyReserveGameItemViewHolder holder;
    final MyReserveGame game;

    ReserveDownloadClickListener(MyReserveGameItemViewHolder holder, MyReserveGame game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public final void onViewClick(View v) {
        CircularProgressButton cpb = holder.gameItemView.downloadButton;
        MyReserveGame item = game;
        holder.itemView.getContext();
        // The game is the one captured at bind time. The stat listener records open and download
        // clicks, and the last argument is null.
        HomeDownloadButtonHelper.handleDownloadClick(cpb, item, new ReserveDownloadStatListener(this), null);
    }
}
