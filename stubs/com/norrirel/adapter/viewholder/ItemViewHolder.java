// Stand-in for the norrirel RecyclerView adapter library (com.norrirel.adapter): the base item
// holder, bound by RecyclerViewAdapter with its item and the listener registered for its type.
package com.norrirel.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public T getData() {
        return data;
    }

    /** Binds the item (after onBindItemEvent). */
    public void onBindItemData(T data) {
        this.data = data;
    }

    /** Binds the item with the listener registered for its view type. */
    public void onBindItemEvent(T data, Object listener) {
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    protected void onRecycled() {
    }
}
