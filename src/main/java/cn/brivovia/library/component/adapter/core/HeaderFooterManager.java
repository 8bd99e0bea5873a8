/*
 * Keeps header or footer holders in insertion order and gives each one a view type of typeBase
 * plus its slot key. holders maps slot key to holder, and keyMap maps view type back to slot key.
 * addHolder and removeView update both maps together, so hasType, getPosition and getTypeAt stay
 * in step with the holders.
 */
package cn.brivovia.library.component.adapter.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;
import cn.brivovia.library.component.adapter.viewholder.SimpleItemViewHolder;

/**
 * Manage header and footer information
 */
public final class HeaderFooterManager {
    public final int typeBase;
    public SparseArray<ItemViewHolder> holders;
    public SparseIntArray keyMap;

    public HeaderFooterManager(int typeBase) {
        this.typeBase = typeBase;
        holders = new SparseArray<ItemViewHolder>();
        keyMap = new SparseIntArray();
    }

    public final boolean hasType(int viewType) {
        return getPosition(viewType) != -1;
    }

    public final void addHolder(ItemViewHolder holder) {
        // The next key is one past the largest key, not the count. For example, with keys 0 and 2
        // left after removing 1, the next holder gets key 3 and view type typeBase + 3.
        int pos = holders.size() == 0 ? 0 : holders.keyAt(holders.size() - 1) + 1;
        keyMap.append(typeBase + pos, pos);
        holders.append(pos, holder);
    }

    public final void addView(View view) {
        addHolder(new SimpleItemViewHolder(view));
    }

    public final ItemViewHolder getHolder(int key) {
        return holders.get(key);
    }

    public final ItemViewHolder getHolderAt(int index) {
        return holders.valueAt(index);
    }

    public final void removeView(View view) {
        int i = 0;
        int len = holders.size();
        for (; i < len; i++) {
            if (holders.valueAt(i).itemView == view) {
                int pos = holders.keyAt(i);
                // Dropping the matching view type makes hasType and getPosition stop reporting the
                // removed holder.
                for (int j = 0; j < keyMap.size(); j++) {
                    if (keyMap.keyAt(j) == typeBase + pos) {
                        keyMap.removeAt(j);
                    }
                }
                holders.remove(pos);
                break;
            }
        }
    }

    public final int getCount() {
        return holders == null ? 0 : holders.size();
    }

    public final int getPosition(int viewType) {
        return keyMap.get(viewType, -1);
    }

    /**
     * position is an index into keyMap's view types, which are sorted by key; it is not a holder
     * key.
     */
    public final int getTypeAt(int position) {
        return keyMap.keyAt(position);
    }
}
