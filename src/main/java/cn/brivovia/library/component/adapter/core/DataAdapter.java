package cn.brivovia.library.component.adapter.core;

import android.util.SparseArray;

import cn.brivovia.library.component.observable.ObservableBase;
import cn.brivovia.library.component.adapter.viewholder.ViewTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The data adapter manage data and listener of data change.
 * 
 * @param <D> the type of the data items
 */
public class DataAdapter<D> extends ObservableBase {
    public List<D> data;
    public ViewInfoStore<ViewTypeInfo> viewTypes;

    public DataAdapter() {
        data = null;
        viewTypes = new ViewInfoStore<ViewTypeInfo>();
    }

    public DataAdapter(List<D> list) {
        this();
        setData(list);
    }

    /**
     * Sets the List data
     * 
     * @param list The List data. If it is null, a default List will be setted.
     */
    public final void setData(List<D> list) {
        // A null list becomes an empty ArrayList, so data is non-null afterwards. A given list is
        // kept by reference, so later changes to it show through without a notification.
        data = list == null ? new ArrayList<D>() : list;
        notifyObservers();
    }

    public void putViewInfo(int position, ViewTypeInfo viewTypeInfo) {
        // The map is recreated if the public field was set to null.
        if (viewTypes.viewInfos == null) {
            viewTypes.viewInfos = new SparseArray<ViewTypeInfo>();
        }
        // SparseArray.append is cheap for a key above all existing keys and acts as put otherwise,
        // so positions may arrive in any order.
        viewTypes.viewInfos.append(position, viewTypeInfo);
    }

    public ViewTypeInfo getViewInfo(int position) {
        return viewTypes.viewInfos.get(position);
    }

    public final void clearData() {
        // Observers are not notified when there is nothing to clear, including when data is null.
        if (getDataCount() != 0) {
            data.clear();
            notifyObservers();
        }
    }

    public final void addItem(int position, D item) {
        // A null item is ignored and observers are not notified.
        if (item != null) {
            if (this.data == null) {
                this.data = new ArrayList<D>();
            }
            this.data.add(position, item);
            notifyObservers();
        }
    }

    public final int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public final D getItem(int position) {
        // Out-of-range positions, and any position while data is null, return null instead of
        // throwing.
        return position < getDataCount() && position >= 0 ? data.get(position) : null;
    }

    public static long getItemId(int position) {
        return position;
    }

    /**
     * Returns the count reported by {@code viewTypes.counter}, or 0 if no counter is set.
     */
    public int getItemViewType(int position) {
        return viewTypes.counter == null ? 0 : viewTypes.counter.getCount();
    }

    /**
     * Every notification sets the changed flag first, so callers never need to call setChanged
     * themselves.
     */
    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
