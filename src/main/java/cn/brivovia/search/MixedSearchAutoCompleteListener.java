/*
 * Handles taps on autocomplete words in MixedSearchFragment by reading and changing the fragment's
 * package-visible views directly. A long press only copies the word into the search bar. A click
 * records the word in history, fills the bar, hides the panel, starts a search and logs a stat
 * event.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class MixedSearchAutoCompleteListener implements AutoCompleteItemListener {

    final MixedSearchFragment fragment;

    MixedSearchAutoCompleteListener(MixedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemLongClick(View v, Object item, int position) {
        // 点击后, 替换关键字到输入框
        if (item instanceof AutoCompleteWord) {
            AutoCompleteWord sug = (AutoCompleteWord) item;
            fragment.searchBar.setText(sug.name);

            // The cursor goes to the shorter of the word length and the source id length, so it
            // never passes the end of the text just set. For example, word "abcdef" with source id
            // "abc" puts it at 3, while source id "abcdefgh" puts it at 6.
            int q = sug.name.length();
            int s = fragment.searchKeywordModel.getSourceId().length();
            fragment.searchBar.setSelection(Math.min(s, q));
        }
    }

    @Override
    public final void onItemClick(View v, Object item, int position) {
        // 提交搜索
        fragment.hideKeyboard();
        if (item instanceof AutoCompleteWord) {
            AutoCompleteWord compliteData = (AutoCompleteWord) item;
            fragment.historyView.addHistory(compliteData.name);
            fragment.searchBar.setText(compliteData.name);
            // The same order as a history click: hide the suggestion panel, run the search, then
            // cancel any pending autocomplete load.
            fragment.suggestionContainer.selectPosition(View.GONE);
            fragment.resultView.searchWithoutKeyword();
            fragment.suggestionView.cancelLoad();

            StatEvent.Builder builder = new StatEvent.Builder("ltss");
            builder.section = "ss";
            // The event carries the current time in milliseconds under btn_search, the chosen word
            // under key, and actt "ass"; history clicks log "his" instead, which tells the two
            // apart.
            StatEvent s = builder.put("btn_search", String.valueOf(System.currentTimeMillis())).put("key", compliteData.name).put("actt", "ass").build();
            StatTracker.getInstance().addEvent(s); // 搜索页面联想词点击
        }
    }
}
