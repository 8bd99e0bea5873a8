/*
 * Binds a list of recently viewed forums to horizontal rows, each showing the forum's icon from
 * its image URL and its name. The owning view sets items and listener. A row tap goes through
 * ForumItemClickListener, which hands the tapped item to listener.
 */
package cn.brivovia.modules.forum.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.modules.forum.model.pojo.RecentlyViewedForumItem;

import java.util.List;

public final class RecentlyViewedForumAdapter extends RecyclerView.Adapter {
    private Context context;
    public DataConsumer listener;
    public List<RecentlyViewedForumItem> items;

    public final class ForumViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        NGImageView icon;
        TextView name;
        ImageLoader.DisplayOptions imageOptions;

        public ForumViewHolder(View view) {
            super(view);
            this.icon = (NGImageView) view.findViewById(R.id.forum_icon);
            this.name = (TextView) view.findViewById(R.id.forum_name);
            this.imageOptions = DisplayOptionsFactory.getDefaultOptions();
            this.context = view.getContext();
            // The click handler is attached only if listener is already set when the holder is
            // created. Holders built before listener was assigned never respond to taps.
            if (RecentlyViewedForumAdapter.this.listener != null) {
                view.setOnClickListener(new ForumItemClickListener(this, RecentlyViewedForumAdapter.this));
            }
        }
    }

    public RecentlyViewedForumAdapter(Context context) {
        this.context = context;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent so it gets layout params, but it is not attached;
        // the RecyclerView attaches it.
        return new ForumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.forum_item_vertical_view, viewGroup, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (this.items != null && (viewHolder instanceof ForumViewHolder)) {
            ForumViewHolder forumViewHolder = (ForumViewHolder) viewHolder;
            RecentlyViewedForumItem recentlyViewedForumItem = (RecentlyViewedForumItem) this.items.get(i);
            forumViewHolder.icon.showImage(recentlyViewedForumItem.imageUrl, forumViewHolder.imageOptions);
            forumViewHolder.name.setText(recentlyViewedForumItem.name);
        }
    }

    public final int getItemCount() {
        // A null list counts as empty, so no rows are bound until items is set.
        return this.items != null ? this.items.size() : 0;
    }
}
