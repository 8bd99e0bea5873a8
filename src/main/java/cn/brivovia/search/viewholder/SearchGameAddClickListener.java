/*
 * Forwards a tap on a search game row to the listener in the holder's tag as an item click,
 * passing the holder's payload and position.
 */
package cn.brivovia.search.viewholder;

import android.view.View;

import cn.brivovia.search.widget.AutoCompleteItemListener;

final class SearchGameAddClickListener
        implements View.OnClickListener {
    final SearchGameItemView view;
    final int position;

    SearchGameAddClickListener(SearchGameItemView itemView, int itemPosition) {
        this.view = itemView;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View clickedView) {
        AutoCompleteItemListener listener = (AutoCompleteItemListener) this.view.tag;
        if (listener != null) {
            // The payload is read at click time, so it is whatever was last bound to this holder.
            listener.onItemClick(clickedView, this.view.payload, this.position);
        }
    }
}
