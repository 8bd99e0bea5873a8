/*
 * Runs a search for a tapped history entry in SearchSuggestionFragment. It follows the same steps
 * as the popular-suggestion notification: fill the bar, hide the panel and keyboard, search,
 * cancel autocomplete and add the entry to history. It then logs two stats.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

final class SearchSuggestionHistoryClickListener implements DataConsumer {

    final SearchSuggestionFragment fragment;

    SearchSuggestionHistoryClickListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        // Entries must be Strings; other types throw ClassCastException.
        String data = (String) item;
        fragment.searchBar.setText(data);
        fragment.suggestionContainer.selectPosition(View.GONE);
        fragment.hideKeyboard();
        fragment.resultView.searchWithoutKeyword();
        fragment.autoCompleteView.cancelLoad();
        fragment.historyView.addHistory(data);

        StatTracker.getInstance().addStat("btn_search", "ss_ls", fragment.searchKeywordModel.getSourceId()); // 历史记录
        // The raw stat joins fields with backticks, so source id "42" gives "btn_words`ss_ls`42`".
        StatTracker.getInstance().addRawStat("btn_words`ss_ls`" + fragment.searchKeywordModel.getSourceId() + "`", true);
    }
}
