/*
 * Adapts an ItemViewHolder to RecyclerView.ViewHolder: the wrapper's itemView is the holder's
 * view, and the holder stays reachable through the public field.
 */
package cn.brivovia.library.component.adapter.viewholder;

import android.support.v7.widget.RecyclerView;

import cn.brivovia.library.component.adapter.core.DataAdapter;

/**
 * ViewHolder Wrapper
 * 
 * @param <M> The adapter which the received
 */
public final class ViewHolderWrapper<M extends DataAdapter> extends RecyclerView.ViewHolder {
    public ItemViewHolder<M> holder;

    public ViewHolderWrapper(ItemViewHolder<M> itemHolder) {
        super(itemHolder.itemView);
        holder = itemHolder;
    }
}
