/*
 * Relays a tapped entry from the tag list adapter to the item click listener the host set on
 * TagHistoryView. Taps are dropped while no listener is set, and the data must be the keyword
 * String.
 */
package cn.brivovia.search.suggestion.history;

import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

final class TagHistoryItemClickListener implements DataConsumer {
    final TagHistoryView view;

    TagHistoryItemClickListener(TagHistoryView historyView) {
        view = historyView;
    }

    @Override
    public final void accept(Object data) {
        String s = (String) data;
        if (view.itemClickListener != null) {
            view.itemClickListener.accept(s);
        }
    }
}
