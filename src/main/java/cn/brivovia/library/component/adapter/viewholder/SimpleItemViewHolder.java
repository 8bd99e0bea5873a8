package cn.brivovia.library.component.adapter.viewholder;

import android.view.View;

import cn.brivovia.library.component.adapter.core.DataAdapter;

/**
 * A simple implementation for {@link ItemViewHolder}
 * 
 * @param <M> The adapter which the received
 */
public class SimpleItemViewHolder<M extends DataAdapter> extends ItemViewHolder<M> {
    /**
     * @param view the view to bind
     */
    public SimpleItemViewHolder(View view) {
        super(view);
    }

    /**
     * Binding does nothing, so the view shows as it was built. HeaderFooterManager.addView wraps
     * plain header and footer views this way.
     */
    @Override
    public final void bind(M adapter, int position) {
    }
}
