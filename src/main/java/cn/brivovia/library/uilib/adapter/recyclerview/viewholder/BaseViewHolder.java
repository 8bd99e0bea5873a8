/*
 * Base RecyclerView holder that stores the bound item and an extra tag and routes binding through
 * overridable hooks. bindData stores the item, then bindItem hands it with the tag to
 * bindItemWithExtra and finally to the optional DataConsumer. onShown and onHidden are empty hooks
 * for visibility changes.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import java.util.List;

/**
 * 基础 ViewHolder，内部支持 initView, findViewById, binding, lifecycle(onShown/onHidden)
 */
public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder implements BindableHolder {

    public D data;
    public Object tag;
    DataConsumer<D> listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initView runs inside the superclass constructor call, before a subclass's own field
        // initializers, so overrides must not rely on those fields.
        initView(itemView);
    }

    public void initView(View view) {
    }

    public void setData(D data) {
        this.data = data;
    }

    final public <T extends View> T findViewById(int viewId) {
        View view = itemView.findViewById(viewId);
        // The cast is unchecked; a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (view == null) ? null : (T) view;
    }

    final public void bindData(D data) {
        setData(data);
        bindItem(data);
    }

    /**
     * 获取IndexedItem中的item
     */
    public static Object getItem(List list, int index) {
        Object old = list.get(index);
        // Unwraps IndexedItem entries to their inner item; any other element is returned as is.
        return (old instanceof IndexedItem) ? ((IndexedItem) old).item : old;
    }

    public void bindItem(D item) {
        bindItemWithExtra(item, tag);
        if (listener != null) {
            listener.accept(item);
        }
    }

    public void bindItemWithExtra(D item, Object extraData) {
    }

    public void onShown() {
    }

    public void onHidden() {
    }
}
