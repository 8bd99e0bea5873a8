// Stand-in for the norrirel RecyclerView adapter library (com.norrirel.adapter): a list adapter
// whose holders come from an ItemViewHolderFactory, with footer holders after the items.
package com.norrirel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    /** Footers take the view types below this one, one each. */
    static final int FOOTER_TYPE_BASE = -1000;

    private final Context context;
    private final List<T> dataList;
    private final ItemViewHolderFactory<T> factory;
    private final List<ItemViewHolder> footers = new ArrayList<>();

    public RecyclerViewAdapter(Context context, List<T> dataList, ItemViewHolderFactory<T> factory) {
        this.context = context;
        this.dataList = dataList;
        this.factory = factory;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void add(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void setAll(Collection<? extends T> items) {
        dataList.clear();
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (dataList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void addFooter(ItemViewHolder footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= dataList.size()) {
            return FOOTER_TYPE_BASE - (position - dataList.size());
        }
        return factory.getItemViewType(dataList, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= FOOTER_TYPE_BASE) {
            return footers.get(FOOTER_TYPE_BASE - viewType);
        }
        return factory.create(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (position >= dataList.size()) {
            return;
        }
        T item = dataList.get(position);
        Object listener = factory.getListener(getItemViewType(position));
        if (listener != null) {
            holder.onBindItemEvent(item, listener);
        }
        holder.onBindItemData(item);
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        holder.onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        factory.recycle(holder);
    }
}
