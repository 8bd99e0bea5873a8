package cn.brivovia.library.component.adapter.viewholder;

import android.view.View;

import cn.brivovia.library.component.adapter.core.DataAdapter;

/**
 * <p>
 * The ItemViewHolder hold the {@link android.view.View}.
 * 
 * 
 * <p>
 * If the value of arg {@link DataAdapter} is Observerable, you should override {@link #onAttached()} method to
 * register listener and
 * override {@link #onDetached()} to unregister listener.
 * 
 * @param <M> the data adapter
 */
public abstract class ItemViewHolder<M extends DataAdapter> {

    /**
     * View cache for {@link #itemView}'s children views.
     */
    public final ViewFinder viewFinder;

    /**
     * The bond view, it will be bind to RecyclerView
     */
    public final View itemView;

    /**
     * payload and tag are free slots for callers; this class never reads them.
     */
    public Object payload;

    public Object tag;

    public ItemViewHolder(View view) {
        // Failing here keeps itemView non-null for the wrapper and for the finder built from it.
        if (view == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }

        itemView = view;
        // The finder searches under itemView and caches results by id, so it assumes the ids in
        // that tree do not change.
        viewFinder = new ViewFinder(view.getContext(), view);
    }

    /**
     * Does nothing by default.
     * 
     * @see {@link #onDetached()}
     */
    public void onAttached() {
    }

    /**
     * Does nothing by default.
     * 
     * @see {@link #onAttached()}
     */
    public void onDetached() {
    }

    /**
     * Partially binds the item; does nothing by default.
     * 
     * @param adapter The data adapter
     * @param position Position of the item whose data we want within the adapter's data set.
     * 
     * @see #bind(DataAdapter, int)
     */
    public void onPartialBind(M adapter, int position) {
    }

    /**
     * Binds the item at {@code position} of {@code adapter} to this holder.
     * 
     * @param adapter The data adapter
     * @param position Position of the item whose data we want within the adapter's data set.
     */
    public abstract void bind(M adapter, int position);
}
