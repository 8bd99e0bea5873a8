/*
 * View holder for the forum flow header row. Binding ignores the adapter and position and sets a
 * click listener on the fragment's shared forumHeaderView, not on this holder's own itemView.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;

final class ForumFlowHeaderHolder extends ItemViewHolder {
    final GameDetailForumFlowFragment fragment;

    ForumFlowHeaderHolder(GameDetailForumFlowFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    public final void bind(DataAdapter adapter, int position) {
        this.fragment.forumHeaderView.setOnClickListener(new ForumPostClickListener(this));
    }
}
