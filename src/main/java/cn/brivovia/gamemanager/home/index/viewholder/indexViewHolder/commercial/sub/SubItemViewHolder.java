/*
 * Base for the cards in a panel's horizontal list. bindData stores what was bound in itemData, so
 * subclass overrides call super; onShow and onExposure do nothing unless a subclass overrides
 * them.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One item in a feed panel's horizontal list. itemData holds what the last bind showed.
 */
public abstract class SubItemViewHolder extends RecyclerView.ViewHolder {

    public Object itemData;

    public SubItemViewHolder(View itemView) {
        super(itemView);
    }

    public final View findViewById(int id) {
        // Searches only within this item's view, so ids from other items are never found.
        return itemView.findViewById(id);
    }

    public void bindData(Object data) {
        // Stores the object as given, with no cast or check.
        itemData = data;
    }

    /** The item came into view. */
    public void onShow() {
    }

    /** The item was seen long enough to count as exposed. */
    public void onExposure() {
    }
}
