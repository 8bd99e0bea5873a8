/*
 * Forwards a tap on a search game row's download button to the listener in the holder's tag as a
 * long-click call with the payload.
 */
package cn.brivovia.search.viewholder;

import android.view.View;

import cn.brivovia.search.widget.AutoCompleteItemListener;

final class SearchGameClickListener implements View.OnClickListener {
    final SearchGameItemView view;
    final int position;

    SearchGameClickListener(SearchGameItemView itemView, int itemPosition) {
        this.view = itemView;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View clickedView) {
        AutoCompleteItemListener listener = (AutoCompleteItemListener) this.view.tag;
        if (listener != null) {
            // The payload is read when the click happens, not when the handler is built.
            listener.onItemLongClick(clickedView, this.view.payload, this.position);
        }
    }
}
