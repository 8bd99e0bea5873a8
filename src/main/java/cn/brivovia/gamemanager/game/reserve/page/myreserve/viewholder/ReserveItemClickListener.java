/*
 * Forwards a row click to the OnItemClickListener taken from the holder's tag, passing the bound
 * game and its position.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.search.widget.OnItemClickListener;

final class ReserveItemClickListener implements View.OnClickListener {
    final MyReserveGameItemViewHolder holder;
    final OnItemClickListener filterListener;
    final MyReserveGame game;

    ReserveItemClickListener(MyReserveGameItemViewHolder holder, OnItemClickListener filterListener, MyReserveGame game) {
        this.holder = holder;
        this.filterListener = filterListener;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        if (filterListener != null) {
            // The adapter position is read at click time, so it reflects moves since the bind.
            // With a null listener the click does nothing.
            filterListener.onItemClick(v, game, holder.getAdapterPosition());
        }
    }
}
