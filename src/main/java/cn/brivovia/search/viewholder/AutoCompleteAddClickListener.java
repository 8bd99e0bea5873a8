/*
 * Forwards a tap on an autocomplete row's add button to the row's listener as a long-click call,
 * with the adapter item at the captured position.
 */
package cn.brivovia.search.viewholder;

import android.view.View;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class AutoCompleteAddClickListener implements View.OnClickListener {
    final AutoCompleteItemView view;
    final DataAdapter adapter;
    final int position;

    AutoCompleteAddClickListener(AutoCompleteItemView itemView, DataAdapter dataAdapter, int itemPosition) {
        this.view = itemView;
        this.adapter = dataAdapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View clickedView) {
        // The listener is read from the holder's tag at click time, so it can be set after this
        // handler exists; with no listener the tap does nothing.
        AutoCompleteItemListener listener = (AutoCompleteItemListener) this.view.tag;
        if (listener != null)
            listener.onItemLongClick(clickedView, this.adapter.getItem(this.position), this.position);
    }
}
