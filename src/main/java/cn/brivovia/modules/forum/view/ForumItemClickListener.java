/*
 * Handles a click on a recently viewed forum row. It looks up the row's current item in the
 * adapter and passes that item to the adapter's listener.
 */
package cn.brivovia.modules.forum.view;

import android.view.View;

import cn.brivovia.modules.forum.model.pojo.RecentlyViewedForumItem;

final class ForumItemClickListener implements View.OnClickListener {
    final RecentlyViewedForumAdapter.ForumViewHolder holder;
    final RecentlyViewedForumAdapter adapter;

    ForumItemClickListener(RecentlyViewedForumAdapter.ForumViewHolder viewHolder, RecentlyViewedForumAdapter recentlyViewedForumAdapter) {
        this.holder = viewHolder;
        this.adapter = recentlyViewedForumAdapter;
    }

    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            int adapterPosition = this.holder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, which is returned while the holder has no bound
            // position, for example during a removal. Such clicks are ignored, as are null items.
            if (adapterPosition != -1) {
                RecentlyViewedForumItem recentlyViewedForumItem = (RecentlyViewedForumItem) this.adapter.items.get(adapterPosition);
                if (recentlyViewedForumItem != null) {
                    this.adapter.listener.accept(recentlyViewedForumItem);
                }
            }
        }
    }
}
