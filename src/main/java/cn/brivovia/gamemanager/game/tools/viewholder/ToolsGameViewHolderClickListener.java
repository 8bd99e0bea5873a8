/*
 * Row click handler that passes the clicked view, its ToolsGame and the holder's current adapter
 * position to the shared item listener.
 */
package cn.brivovia.gamemanager.game.tools.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.tools.model.pojo.ToolsGame;
import cn.brivovia.search.widget.OnItemClickListener;

final class ToolsGameViewHolderClickListener implements View.OnClickListener {

    final ToolsGameItemViewHolder holder;
    final OnItemClickListener listener;
    final ToolsGame game;

    ToolsGameViewHolderClickListener(ToolsGameItemViewHolder holder, OnItemClickListener listener, ToolsGame game) {
        this.holder = holder;
        this.listener = listener;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        // 游戏基本信息跳转
        if (listener != null) {
            // The position is read at click time, so it reflects moves since binding; with a null
            // listener a click does nothing.
            listener.onItemClick(v, game, holder.getAdapterPosition());
        }
    }
}
