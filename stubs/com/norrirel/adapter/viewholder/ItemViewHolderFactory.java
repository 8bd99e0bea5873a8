// Stand-in for the norrirel RecyclerView adapter library (com.norrirel.adapter): makes the holder
// of a view type from its layout and holder class (which has a (View) constructor).
package com.norrirel.adapter.viewholder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ItemViewHolderFactory<T> {

    /** The view type of the item at a position. */
    public interface ViewTypeParser<T> {
        int getItemViewType(List<T> data, int position);
    }

    static final class Entry {
        final int layoutId;
        final Class<? extends ItemViewHolder> holderClass;
        final Object listener;

        Entry(int layoutId, Class<? extends ItemViewHolder> holderClass, Object listener) {
            this.layoutId = layoutId;
            this.holderClass = holderClass;
            this.listener = listener;
        }
    }

    private final ViewTypeParser<T> parser;
    private final SparseArray<Entry> entries = new SparseArray<>();

    public ItemViewHolderFactory(ViewTypeParser<T> parser) {
        this.parser = parser;
    }

    public ItemViewHolderFactory<T> add(int viewType, int layoutId, Class<? extends ItemViewHolder> holderClass) {
        return addWithListener(viewType, layoutId, holderClass, null);
    }

    public ItemViewHolderFactory<T> addWithListener(int viewType, int layoutId, Class<? extends ItemViewHolder> holderClass, Object listener) {
        entries.put(viewType, new Entry(layoutId, holderClass, listener));
        return this;
    }

    public int getItemViewType(List<T> data, int position) {
        return parser.getItemViewType(data, position);
    }

    public Object getListener(int viewType) {
        Entry entry = entries.get(viewType);
        return entry == null ? null : entry.listener;
    }

    /** Tells the holder it was recycled. */
    public void recycle(ItemViewHolder holder) {
        holder.onRecycled();
    }

    public ItemViewHolder create(ViewGroup parent, int viewType) {
        Entry entry = entries.get(viewType);
        if (entry == null) {
            throw new IllegalArgumentException("no holder for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(entry.layoutId, parent, false);
        try {
            return entry.holderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + entry.holderClass, e);
        }
    }
}
