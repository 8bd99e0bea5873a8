/*
 * Clear-history click handler for SearchSuggestionFragment; its onClick only records a delete-all
 * stat event and changes no view state.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;

final class SearchSuggestionClearHistoryListener implements View.OnClickListener {

    final SearchSuggestionFragment fragment;

    SearchSuggestionClearHistoryListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        StatTracker.getInstance().addStat("btn_deleteall", "ss_ls"); // 历史记录
    }
}
