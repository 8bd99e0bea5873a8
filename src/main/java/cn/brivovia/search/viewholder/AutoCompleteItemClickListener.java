/*
 * Forwards a tap on an autocomplete row to the row's listener as an item click, with the adapter
 * item at the captured position.
 */
package cn.brivovia.search.viewholder;

import android.view.View;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class AutoCompleteItemClickListener
        implements View.OnClickListener {
    final AutoCompleteItemView view;
    final DataAdapter adapter;
    final int position;

    AutoCompleteItemClickListener(AutoCompleteItemView itemView, DataAdapter dataAdapter, int itemPosition) {
        this.view = itemView;
        this.adapter = dataAdapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View clickedView) {
        // The listener is looked up at each click rather than captured, so a null tag simply drops
        // the tap.
        AutoCompleteItemListener listener = (AutoCompleteItemListener) this.view.tag;
        if (listener != null) {
            // The item is fetched by the position stored at bind time, so it reflects whatever the
            // adapter holds at that index when the tap happens.
            listener.onItemClick(clickedView, this.adapter.getItem(this.position), this.position);
        }
    }
}
