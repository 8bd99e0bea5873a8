/*
 * A RecyclerView adapter over a caller-supplied list of AbsForumPanel that draws every entry with
 * the same single-board row. addItems appends and notifies only the inserted range, and clearItems
 * empties the list and redraws everything. Binding casts each panel to ForumChildSingleForumPanel
 * and shows its ForumItem's name. A tap calls ForumFormatter.openForum with that item's id, name
 * and stat.
 */
package cn.brivovia.modules.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.model.pojo.AbsForumPanel;
import cn.brivovia.modules.forum.model.pojo.ForumChildSingleForumPanel;
import cn.brivovia.modules.forum.model.pojo.ForumItem;

import java.util.List;

/**
 * The rows of a list of forum panels (the favourite boards page): one row per board; a tap opens
 * the board's home.
 */
public class ForumPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The caller's list, changed in place by addItems and clearItems.
     */
    private final List<AbsForumPanel> panels;

    public ForumPanelAdapter(Context context, List<AbsForumPanel> panels) {
        this.context = context;
        this.panels = panels;
    }

    public void addItems(List<? extends AbsForumPanel> items) {
        // For example, 5 panels plus 3 new ones reports an insertion of 3 rows starting at index
        // 5.
        int start = panels.size();
        panels.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clearItems() {
        panels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return panels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses forum_panel_single_forum.
        return new SingleForumViewHolder(LayoutInflater.from(context).inflate(R.layout.forum_panel_single_forum, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SingleForumViewHolder) holder).bind(((ForumChildSingleForumPanel) panels.get(position)).getForumItem());
    }

    /** A board's row: its name; a tap opens the board's home, with the item's stat code as "from". */
    static final class SingleForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView name;
        /**
         * The last bound item, read by onClick, so a recycled holder opens whichever board it
         * currently shows.
         */
        private ForumItem item;

        SingleForumViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.forum_panel_name);
            view.setOnClickListener(this);
        }

        void bind(ForumItem item) {
            this.item = item;
            name.setText(item.getName());
        }

        @Override
        public void onClick(View v) {
            // Passes 0 as the second argument and the item's stat code as the last.
            ForumFormatter.openForum(item.getId(), 0, item.getName(), item.getStat());
        }
    }
}
