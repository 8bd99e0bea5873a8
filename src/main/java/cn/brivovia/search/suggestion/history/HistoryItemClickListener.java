package cn.brivovia.search.suggestion.history;

import cn.brivovia.library.uilib.generic.ResultConsumer;

/**
 * Forwards the clicked keyword outward. Clicks are dropped while no listener is set.
 */
final class HistoryItemClickListener implements ResultConsumer {
    final HistoryView view;

    HistoryItemClickListener(HistoryView historyView) {
        view = historyView;
    }

    @Override
    public final void consume(Object data) {
        String s = (String) data;
        if (view.itemClickListener != null) {
            view.itemClickListener.consume(s);
        }
    }
}
