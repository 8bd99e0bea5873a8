/*
 * Relays a tapped history entry from the list adapter to the item click listener the host set on
 * HistoryView. Taps are dropped while no listener is set, and the data must be the keyword String.
 */
package cn.brivovia.search.suggestion.history;

import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

final class HistoryItemClickListener implements DataConsumer {
    final HistoryView view;

    HistoryItemClickListener(HistoryView historyView) {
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
