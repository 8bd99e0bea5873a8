/*
 * Holds one thread row of a forum list and reports whether it is marked as a top item; the holder
 * itself never assigns the flag, so it stays false unless a subclass or another class of the
 * package sets it.
 */
package cn.brivovia.modules.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row of a thread in a forum list (view type 3); a pinned (top) thread sits flush with the row
 * above it (see ForumThemeItemDecoration).
 */
public class ThreadViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read through isTopItem; false by default.
     */
    protected boolean topItem;

    public ThreadViewHolder(View view) {
        super(view);
    }

    public boolean isTopItem() {
        return topItem;
    }
}
