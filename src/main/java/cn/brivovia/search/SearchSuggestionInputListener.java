/*
 * Main search bar listener of SearchSuggestionFragment. It resets the screen when the text is
 * emptied and broadcasts every text change. On submit it may substitute a recommended default
 * word, logs stats, records history and starts the search.
 */
package cn.brivovia.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.search.searchbar.SearchBarWidget;

final class SearchSuggestionInputListener implements SearchBarWidget.SearchBarListener {

    final SearchSuggestionFragment fragment;

    SearchSuggestionInputListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryChanged(CharSequence s) {
        // Clearing the text shows the suggestion panel again and hides results and autocomplete,
        // the same reset onBackPressed does.
        if (TextUtils.isEmpty(s)) {
            fragment.setViewState(NGStateView.ContentState.CONTENT);
            fragment.suggestionContainer.selectPosition(View.VISIBLE);
            fragment.resultView.selectPosition(View.GONE);
            fragment.autoCompleteView.selectPosition(View.GONE);
        }

        // Every change, including an empty one, is broadcast with the text under "bundle_data"; s
        // must be non-null because toString is called on it.
        EventMessage eventMessage = new EventMessage("base_biz_search_key_change");
        eventMessage.bundle = new Bundle();
        eventMessage.bundle.putString("bundle_data", s.toString());
        EventCenter.getInstance().getEnvironment().sendNotification(eventMessage);
    }

    @Override
    public final void onSearchSubmitted(EditText editText) {
        fragment.autoCompleteView.cancelLoad();
        fragment.suggestionContainer.selectPosition(View.GONE);

        // With no source id but recommend info present, the suggested word fills the bar, and an
        // ad click is reported with the ad word and the admId and adpId values.
        if (TextUtils.isEmpty(fragment.searchKeywordModel.getSourceId()) && fragment.searchKeywordModel.getRecommendInfo() != null) {
            fragment.searchBar.setText(fragment.searchKeywordModel.getSuggestion());
            StatReporter.report(null, "ad_click", "ss_mrgjc", fragment.searchKeywordModel.getRecommendInfo().adWord, "",
                    String.valueOf(fragment.searchKeywordModel.getRecommendInfo().admId),
                    String.valueOf(fragment.searchKeywordModel.getRecommendInfo().adpId)); // 搜索页面默认关键字点击
        }

        // Logged only when the model's keyword is exactly "game".
        if ("game".equals(fragment.searchKeywordModel.getKeyword())) {
            StatTracker.getInstance().addStat("btn_search", "ss_yxss", fragment.searchKeywordModel.getSourceId()); // 游戏搜索
        }

        if (!TextUtils.isEmpty(fragment.from)) {
            // The stat name is built from the "from" argument; for example, from "home" gives
            // "ss_home".
            StatTracker.getInstance().addStat("btn_search", "ss_" + fragment.from, fragment.searchKeywordModel.getSourceId());
        }

        // History takes the editText text after any default-word substitution above; the search
        // runs last.
        fragment.historyView.addHistory(editText.getText().toString());
        fragment.resultView.searchWithoutKeyword();
    }
}
