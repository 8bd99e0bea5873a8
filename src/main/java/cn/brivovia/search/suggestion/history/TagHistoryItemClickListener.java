package cn.brivovia.search.suggestion.history;

import cn.brivovia.library.uilib.generic.ResultConsumer;

/**
 * Forwards the clicked tag keyword outward. Clicks are dropped while no listener is set.
 */
final class TagHistoryItemClickListener implements ResultConsumer {
    final TagHistoryView view;

    TagHistoryItemClickListener(TagHistoryView historyView) {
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
