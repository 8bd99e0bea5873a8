/*
 * Lays positions out as headers, then data rows, then footers, with counts from two
 * HeaderFooterManagers and the data adapter. getItemViewType picks a section by position,
 * onCreateViewHolder maps the type back to a header or footer holder or builds a new row holder,
 * and onBindViewHolder binds by data index. The adapter observes the data adapter only between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView.
 */
package cn.brivovia.library.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.core.HeaderFooterManager;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;
import cn.brivovia.library.component.adapter.viewholder.ViewHolderWrapper;
import cn.brivovia.library.component.adapter.viewholder.ViewTypeInfo;

import java.util.Observable;
import java.util.Observer;

/**
 * RecyclerView adapter over a {@link DataAdapter}: header holders, one row per data item, footer
 * holders. Rows are made from the layout and holder class given here, or from the
 * {@link ViewTypeInfo} the data adapter keeps for a view type. It redraws whenever the data
 * adapter notifies, while attached to a list.
 */
public class RecyclerListAdapter<M extends DataAdapter> extends RecyclerView.Adapter<ViewHolderWrapper<M>> implements Observer {

    public final Context context;
    public final M dataAdapter;
    /**
     * The two managers start from different negative bases, so header and footer view types stay
     * apart from each other.
     */
    public final HeaderFooterManager headers = new HeaderFooterManager(-1000000);
    public final HeaderFooterManager footers = new HeaderFooterManager(-2000000);
    private final int layoutId;
    private final Class<? extends ItemViewHolder> holderClass;
    private final Object listener;

    public RecyclerListAdapter(Context context, M dataAdapter) {
        this(context, dataAdapter, 0, null, null);
    }

    public <L> RecyclerListAdapter(Context context, M dataAdapter, int layoutId, Class<? extends ItemViewHolder> holderClass, L listener) {
        this.context = context;
        this.dataAdapter = dataAdapter;
        this.layoutId = layoutId;
        this.holderClass = holderClass;
        this.listener = listener;
    }

    /**
     * Inflates layoutId and makes the holder through its public (View) constructor; the listener
     * goes into the holder's tag.
     */
    static ItemViewHolder createHolder(Context context, ViewGroup parent, int layoutId, Class<? extends ItemViewHolder> holderClass, Object listener) {
        try {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The holder class needs a public constructor taking one View; any inflation or
            // reflection failure is rethrown unchecked, so a bad class fails on the first row
            // made.
            ItemViewHolder holder = holderClass.getConstructor(View.class).newInstance(view);
            holder.tag = listener;
            return holder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void addHeader(ItemViewHolder holder) {
        headers.addHolder(holder);
        // Adding or removing a header shifts every later position, so the whole list is redrawn
        // rather than one inserted row.
        notifyDataSetChanged();
    }

    public final void removeHeader(ItemViewHolder holder) {
        if (holder != null) {
            removeHeaderView(holder.itemView);
        }
    }

    public final void removeHeaderView(View view) {
        headers.removeView(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 data items and 1 footer give 8 positions, with 0 to 1 headers, 2
        // to 6 data and 7 the footer.
        return headers.getCount() + dataAdapter.getDataCount() + footers.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.getCount()) {
            return headers.getTypeAt(position);
        }
        // Negative while the position is still inside the data; with the example above, position 7
        // gives 7 - 2 - 5 = 0, the first footer.
        int footer = position - headers.getCount() - dataAdapter.getDataCount();
        if (footer >= 0) {
            return footers.getTypeAt(footer);
        }
        // Data types are asked for with the index inside the data, e.g. position 3 becomes data
        // index 1.
        return dataAdapter.getItemViewType(position - headers.getCount());
    }

    @Override
    public ViewHolderWrapper<M> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headers.hasType(viewType)) {
            // Header and footer rows are not inflated: the holder already added is wrapped again,
            // found by its view type.
            return new ViewHolderWrapper<M>(headers.getHolder(headers.getPosition(viewType)));
        }
        if (footers.hasType(viewType)) {
            return new ViewHolderWrapper<M>(footers.getHolder(footers.getPosition(viewType)));
        }
        // A ViewTypeInfo from the data adapter overrides the holder class and the tag object, but
        // the layout is still this adapter's layoutId.
        ViewTypeInfo info = dataAdapter.getViewInfo(viewType);
        ItemViewHolder holder = info != null
                ? createHolder(context, parent, layoutId, info.holderClass, info.data)
                : createHolder(context, parent, layoutId, holderClass, listener);
        return new ViewHolderWrapper<M>(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolderWrapper<M> wrapper, int position) {
        int dataPosition = position - headers.getCount();
        // Data rows get their data index; header and footer rows fall outside the data range and
        // get the raw adapter position instead, e.g. position 7 above binds with 7 and position 0
        // with 0.
        int bound = dataPosition >= 0 && dataPosition < dataAdapter.getDataCount() ? dataPosition : position;
        wrapper.holder.bind(dataAdapter, bound);
        wrapper.holder.onPartialBind(dataAdapter, bound);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolderWrapper<M> wrapper) {
        // Forwarded so each holder hears when its view enters or leaves the window.
        wrapper.holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderWrapper<M> wrapper) {
        wrapper.holder.onDetached();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Subscribed only while attached, so a detached adapter gets no change notices and the
        // data adapter drops its reference on detach.
        dataAdapter.addObserver(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        dataAdapter.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any change redraws every row; no finer-grained notification is made.
        notifyDataSetChanged();
    }
}
