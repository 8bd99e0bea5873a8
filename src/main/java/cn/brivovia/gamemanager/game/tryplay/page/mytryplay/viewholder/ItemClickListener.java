/*
 * Forwards a row click to an OnItemClickListener together with the clicked view, the bound game
 * and the row's position.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.search.widget.OnItemClickListener;

final class ItemClickListener implements View.OnClickListener {

    final MyTryPlayGameItemViewHolder holder;
    final OnItemClickListener callback;
    final MyTryPlayGame game;

    ItemClickListener(MyTryPlayGameItemViewHolder holder, OnItemClickListener callback, MyTryPlayGame game) {
        this.holder = holder;
        this.callback = callback;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            // Position is read at click time, so it follows rows that moved after binding;
            // RecyclerView returns NO_POSITION (-1) if the row is no longer bound.
            callback.onItemClick(v, game, holder.getAdapterPosition());
        }
    }
}
