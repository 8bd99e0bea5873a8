package cn.brivovia.library.uilib.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.stat.StatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with header views, data items, state items (e.g. an empty tip) and footer views, in
 * that order. The load-more footer is driven by a {@link DefaultLoadMoreDelegate}, made when the
 * first footer state view is set.
 */
public abstract class LoadMoreAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;

    public Context context;
    public List<D> dataList;
    public StatInfo statInfo = new StatInfo();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private final List<D> stateItems = new ArrayList<>();
    private LoadMoreEventDelegate loadMoreDelegate;

    public LoadMoreAdapter(Context context, List<D> dataList) {
        this.context = context;
        this.dataList = dataList != null ? dataList : new ArrayList<D>();
    }

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public int getItemType(int position) {
        return 0;
    }

    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    public void onHolderAttached(BaseViewHolder holder) {
    }

    public void onHolderDetached(BaseViewHolder holder) {
    }

    @Override
    public final int getItemCount() {
        return headers.size() + dataList.size() + stateItems.size() + footers.size();
    }

    public final int getDataCount() {
        return dataList.size();
    }

    public final List<D> getDataList() {
        return dataList;
    }

    /**
     * position counts data items first, then state items.
     */
    public final D getItem(int position) {
        return position < dataList.size() ? dataList.get(position) : stateItems.get(position - dataList.size());
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int footer = position - headers.size() - dataList.size() - stateItems.size();
        if (footer >= 0) {
            return TYPE_FOOTER - footer;
        }
        return getItemType(position - headers.size());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new ItemViewHolder(headers.get(TYPE_HEADER - viewType), parent);
        }
        if (viewType <= TYPE_FOOTER) {
            return new ItemViewHolder(footers.get(TYPE_FOOTER - viewType), parent);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).itemViewFactory.onBindView(holder.itemView);
        } else {
            onBindItemViewHolder((BaseViewHolder) holder, position - headers.size());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ItemViewHolder)) {
            onHolderAttached((BaseViewHolder) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ItemViewHolder)) {
            onHolderDetached((BaseViewHolder) holder);
        }
    }

    public final void setData(List<D> list) {
        if (list == dataList) {
            list = new ArrayList<D>(list);
        }
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
        if (loadMoreDelegate != null) {
            loadMoreDelegate.onDataAdded(list == null ? 0 : list.size());
        }
    }

    public final void addAll(List<D> list) {
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            int start = headers.size() + dataList.size();
            dataList.addAll(list);
            notifyItemRangeInserted(start, size);
        }
        if (loadMoreDelegate != null) {
            loadMoreDelegate.onDataAdded(size);
        }
    }

    public final void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public final void refreshRange(int start, int count) {
        notifyItemRangeChanged(headers.size() + start, count);
    }

    public final void addHeader(ItemView header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public final void resetHeaders() {
        headers.clear();
        notifyDataSetChanged();
    }

    public final void addFooter(ItemView footer) {
        footers.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    public final int getStateItemCount() {
        return stateItems.size();
    }

    public final void addStateItem(D item) {
        stateItems.add(item);
        notifyItemInserted(headers.size() + dataList.size() + stateItems.size() - 1);
    }

    public final void removeStateItem(D item) {
        int index = stateItems.indexOf(item);
        if (index >= 0) {
            stateItems.remove(index);
            notifyItemRemoved(headers.size() + dataList.size() + index);
        }
    }

    public final void clearStateItems() {
        stateItems.clear();
        notifyDataSetChanged();
    }

    private LoadMoreEventDelegate getLoadMoreDelegate() {
        if (loadMoreDelegate == null) {
            loadMoreDelegate = new DefaultLoadMoreDelegate(this);
        }
        return loadMoreDelegate;
    }

    public final void setLoadMoreView(View view, LoadMoreListener listener) {
        getLoadMoreDelegate().setMoreView(view, listener);
    }

    public final void setErrorView(View view) {
        getLoadMoreDelegate().setErrorView(view);
    }

    public final void setNoMoreView(View view) {
        getLoadMoreDelegate().setNoMoreView(view);
    }

    public final void showNoMore() {
        getLoadMoreDelegate().stopLoadMore();
    }

    public final void showLoadMoreError() {
        getLoadMoreDelegate().pauseLoadMore();
    }

    public final void restoreLoadMore() {
        getLoadMoreDelegate().finishLoadMore();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * A header or footer: makes its view once and binds it.
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View view);
    }

    public interface LoadMoreViewFactory extends ItemView {
    }

    static final class ItemViewHolder extends BaseViewHolder<Object> {
        final ItemView itemViewFactory;

        ItemViewHolder(ItemView itemViewFactory, ViewGroup parent) {
            super(itemViewFactory.onCreateView(parent));
            this.itemViewFactory = itemViewFactory;
        }
    }
}
