/*
 * Runs a search for a tapped history entry in MixedSearchFragment. It fills the search bar, hides
 * the suggestion panel and keyboard, starts the search, cancels autocomplete loading, adds the
 * entry to history again and logs a stat event.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

final class MixedSearchHistoryClickListener implements DataConsumer {

    final MixedSearchFragment fragment;

    MixedSearchHistoryClickListener(MixedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        // History items are expected to be Strings; any other type throws ClassCastException.
        String data = (String) item;
        fragment.searchBar.setText(data);
        fragment.suggestionContainer.selectPosition(View.GONE);
        fragment.hideKeyboard();
        fragment.resultView.searchWithoutKeyword();
        fragment.suggestionView.cancelLoad();
        fragment.historyView.addHistory(data);

        StatEvent.Builder builder = new StatEvent.Builder("ltss");
        builder.section = "ss";
        // Same event shape as an autocomplete click, with the timestamp and word, but with actt
        // "his".
        StatEvent s = builder.put("btn_search", String.valueOf(System.currentTimeMillis())).put("key", data).put("actt", "his").build();
        StatTracker.getInstance().addEvent(s); // 搜索页面历史记录点击
    }
}
