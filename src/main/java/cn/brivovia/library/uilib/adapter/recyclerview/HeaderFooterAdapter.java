/*
 * Shows a data list in a RecyclerView with header rows before it and footer rows after it, so
 * adapter position p maps to headers [0, h), items [h, h+n) and footers [h+n, h+n+f). Header and
 * footer rows are ready-made holders whose hashCode serves as their view type, which lets
 * onCreateViewHolder hand back the same instance. Item rows get their types from the registry's
 * position resolver and their holders from its factories. Data mutators change items under lock
 * and, while notifyOnChange is true, add the header count to data indices before notifying. A
 * nested span lookup makes header and footer rows wide in grids.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.SimpleItemViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class HeaderFooterAdapter<D> extends RecyclerView.Adapter {

    /**
     * Mutations of items are made while holding this monitor; reads such as size and indexOf are
     * not.
     */
    private final Object lock = new Object();
    public Context context;
    public List<D> items;
    /**
     * When false, the add, insert, remove and clear methods change the lists without notifying
     * RecyclerView, leaving the caller to call the notify methods.
     */
    public boolean notifyOnChange = true;
    private LayoutInflater inflater;
    /**
     * Each header is a prebuilt holder reused as its own row; its index in this list is its
     * adapter position.
     */
    private List<BaseViewHolder<?>> headers;
    /**
     * Footers follow all items, so footer i sits at adapter position getHeaderCount() +
     * items.size() + i.
     */
    public List<BaseViewHolder<?>> footers;
    private ViewHolderRegistry<D> holderFactory;
    private ViewHolderRegistry.PositionResolver<D> typeResolver;

    /**
     * items is kept by reference, so the mutators below change the caller's list, and changes the
     * caller makes to it directly need their own notify call.
     */
    public HeaderFooterAdapter(Context context, List<D> items, ViewHolderRegistry<D> viewHolderRegistry) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.headers = new ArrayList<>();
        this.footers = new ArrayList<>();

        this.holderFactory = viewHolderRegistry;

        // The resolver picks view types for item rows and is given data indices, not adapter
        // positions.
        this.typeResolver = viewHolderRegistry.positionResolver;
    }

    @Override
    public final int getItemViewType(int position) {
        // Headers and footers use their holder's hash code as view type
        if (getHeaderCount() != 0 && position < getHeaderCount()) {
            return this.headers.get(position).hashCode();
        }
        if (footers.size() != 0) {
            // Example: with 2 headers and 5 items, position 7 gives footerPosition 0, while
            // position 6 gives -1 and falls through to the item branch.
            int footerPosition = position - getHeaderCount() - this.items.size();
            if (footerPosition >= 0) {
                return footers.get(footerPosition).hashCode();
            }
        }
        // Subtracting the header count turns the adapter position into an index into items; for
        // example, position 3 with 2 headers resolves data index 1.
        return this.typeResolver.resolvePosition(items, position - getHeaderCount());
    }

    @Override
    public final int getItemCount() {
        // Example: 2 headers, 5 items and 1 footer give 8 rows.
        return getHeaderCount() + this.items.size() + getFooterCount();
    }

    public final int getDataCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the adapter position itself, so a row's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        // RecyclerView.Adapter's default three-argument bind calls the two-argument one, so
        // payloads are dropped and every bind is a full rebind.
        super.onBindViewHolder((BaseViewHolder) viewHolder, position, list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type is matched against each header's hashCode and then each footer's; a match
        // returns that exact holder instead of creating a new one.
        BaseViewHolder viewHolder = null;
        Iterator iterator = this.headers.iterator();
        while (iterator.hasNext()) {
            BaseViewHolder holder = (BaseViewHolder) iterator.next();
            if (holder.hashCode() == type) {
                viewHolder = holder;
                break;
            }
        }
        if (viewHolder == null) {
            iterator = this.footers.iterator();
            while (iterator.hasNext()) {
                BaseViewHolder holder = (BaseViewHolder) iterator.next();
                if (holder.hashCode() == type) {
                    viewHolder = holder;
                    break;
                }
            }
        }
        // Header and footer views span the full width of a staggered grid
        if (viewHolder != null) {
            StaggeredGridLayoutManager.LayoutParams layoutParams;
            View view = viewHolder.itemView;
            if (view.getLayoutParams() != null) {
                // Copying existing params keeps the view's width and height; without params the
                // view gets MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
            } else {
                layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
            }
            // Full span makes the row cross every column of a StaggeredGridLayoutManager; with a
            // GridLayoutManager, full rows come from HeaderFooterSpanSizeLookup instead.
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
        if (viewHolder == null) {
            // Any other type is an item type, and the registry's factory stored under that type
            // builds a new holder.
            return (BaseViewHolder) this.holderFactory.factories.get(type).createViewHolder(parent, type);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        // Rows in the header or footer ranges rebind the data their holder already holds; only
        // positions in the item range bind the element at position - getHeaderCount().
        if (getHeaderCount() <= 0 || position >= getHeaderCount()) {
            if (getFooterCount() <= 0 || position - getHeaderCount() - this.items.size() < 0 || position - getHeaderCount() - this.items.size() >= getFooterCount()) {
                // Example: with 2 headers, position 4 binds the element at data index 2 through
                // BaseViewHolder.getItem.
                baseViewHolder.bindData(BaseViewHolder.getItem(this.items, position - getHeaderCount()));
                return;
            } else {
                baseViewHolder.bindData(baseViewHolder.data);
                return;
            }
        }
        baseViewHolder.bindData(baseViewHolder.data);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView((BaseViewHolder) holder);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled((BaseViewHolder) viewHolder);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        super.onViewAttachedToWindow(baseViewHolder);
        // onShown runs after the superclass callback, and onHidden likewise after detach, giving
        // each holder hooks for becoming visible and hidden.
        baseViewHolder.onShown();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        super.onViewDetachedFromWindow(baseViewHolder);
        baseViewHolder.onHidden();
    }

    public final void addHeaderView(View headerView) {
        if (headerView == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        // A view already present as a header is not added twice; instead a change is notified at
        // that header's position, with the view as payload.
        for (BaseViewHolder<?> header : this.headers) {
            if (header != null && header.itemView == headerView) {
                notifyItemChanged(this.headers.indexOf(header), headerView);
                return;
            }
        }
        // The view is wrapped in a SimpleItemViewHolder; after appending, getHeaderCount() - 1 is
        // the new header's position.
        this.headers.add(new SimpleItemViewHolder(headerView));
        if (this.notifyOnChange) notifyItemInserted(getHeaderCount() - 1);
    }

    public final void addFooterView(View footerView) {
        if (footerView == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        for (BaseViewHolder<?> footer : this.footers) {
            if (footer != null && footer.itemView == footerView) {
                // An existing footer's adapter position is its index plus all headers and items.
                notifyItemChanged(this.footers.indexOf(footer) + getHeaderCount() + this.items.size(), footerView);
                return;
            }
        }
        this.footers.add(new SimpleItemViewHolder(footerView));
        // After the append the new footer is the last row, so getItemCount() - 1 is its position.
        if (this.notifyOnChange) notifyItemInserted(getItemCount() - 1);
    }

    public final void addFooterHolder(BaseViewHolder holder) {
        if (holder == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        // indexOf compares with equals, so a holder already in footers is ignored and nothing is
        // notified.
        int index = this.footers.indexOf(holder);
        if (index == -1) {
            this.footers.add(holder);
            if (this.notifyOnChange) notifyItemInserted(getItemCount() - 1);
        }
    }

    public final int getHeaderCount() {
        return this.headers.size();
    }

    public final int getFooterCount() {
        return this.footers.size();
    }

    public final void removeHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }
        Iterator iterator = this.headers.iterator();
        while (iterator.hasNext()) {
            BaseViewHolder holder = (BaseViewHolder) iterator.next();
            if (holder != null && holder.itemView == headerView) {
                // The index is taken before removal because it is the adapter position to notify;
                // the method returns right after removing, so the iterator is never advanced over
                // the changed list.
                int headerViewPosition = this.headers.indexOf(holder);
                this.headers.remove(holder);
                if (this.notifyOnChange) notifyItemRemoved(headerViewPosition);
                return;
            }
        }
    }

    public final void removeFooterView(View footerView) {
        if (footerView == null) {
            return;
        }
        Iterator iterator = this.footers.iterator();
        while (iterator.hasNext()) {
            BaseViewHolder holder = (BaseViewHolder) iterator.next();
            if (holder != null && holder.itemView == footerView) {
                int footerViewPosition = this.footers.indexOf(holder);
                this.footers.remove(holder);
                // Footer index i is reported at headers + items + i; for example, 1 header, 4
                // items and footer 0 give position 5.
                if (this.notifyOnChange) notifyItemRemoved(getHeaderCount() + this.items.size() + footerViewPosition);
                return;
            }
        }
    }

    public final void addItem(D data) {
        // null data is ignored without notification.
        if (data != null) {
            synchronized (lock) {
                items.add(data);
            }
            // After the append the new item is the last data row, at getHeaderCount() +
            // getDataCount() - 1.
            if (notifyOnChange) notifyItemInserted(getHeaderCount() + getDataCount() - 1);
        }
    }

    public final void insertItem(D data, int index) {
        if (data != null) {
            synchronized (lock) {
                // index is a data index from 0 to items.size(); List.add throws
                // IndexOutOfBoundsException outside that range, before any notification.
                items.add(index, data);
            }
            if (notifyOnChange) notifyItemInserted(getHeaderCount() + index);
        }
    }

    public final void addItems(Collection<? extends D> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        synchronized (lock) {
            items.addAll(datas);
        }
        int size = datas.size();
        // The range starts where the new items begin: with 2 headers, 3 old items and 4 new ones
        // it starts at 2 + 7 - 4 = 5 and spans 4 rows.
        if (notifyOnChange) notifyItemRangeInserted(getHeaderCount() + getDataCount() - size, size);
    }

    public final void insertItems(int position, Collection<? extends D> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        synchronized (lock) {
            items.addAll(position, datas);
        }
        int size = datas.size();
        if (notifyOnChange) notifyItemRangeInserted(getHeaderCount() + position, size);
    }

    public final void removeItem(D data) {
        if (data != null) {
            // The index is looked up before removal, so the notified position is the former place
            // of the first equal element, which is also the one remove(Object) drops.
            int index = items.indexOf(data);
            synchronized (lock) {
                // Nothing is notified when the data was not in the list.
                if (items.remove(data) && notifyOnChange) {
                    notifyItemRemoved(getHeaderCount() + index);
                }
            }
        }
    }

    public final void removeItemAt(int index) {
        synchronized (lock) {
            // index is a data index; the notified adapter position adds the header count.
            items.remove(index);
        }
        if (notifyOnChange) notifyItemRemoved(getHeaderCount() + index);
    }

    public final void clearItems() {
        // The count is read before clearing because the removed range needs the old size; clearing
        // an empty list notifies a zero-length range.
        int count = items.size();
        synchronized (lock) {
            items.clear();
        }
        if (notifyOnChange) notifyItemRangeRemoved(getHeaderCount(), count);

    }

    public final void refreshItem(int index) {
        // index is a data index, shifted past the headers to get the adapter position.
        notifyItemChanged(getHeaderCount() + index);
    }

    /**
     * Given to a GridLayoutManager, it gives header and footer rows spanSize columns and every
     * item row one column; passing the grid's span count makes headers and footers full rows.
     */
    public final class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private int spanSize;

        public HeaderFooterSpanSizeLookup(int spanSize) {
            this.spanSize = spanSize;
        }

        @Override
        public final int getSpanSize(int position) {
            if (headers.size() != 0 && position < headers.size()) {
                return spanSize;
            }
            if (footers.size() != 0) {
                // Same range test as getItemViewType: with 1 header and 3 items, position 4 gives
                // footerPosition 0 and so spanSize.
                int footerPosition = position - headers.size() - items.size();
                if (footerPosition >= 0) {
                    return spanSize;
                }
            }
            return 1;
        }
    }
}
