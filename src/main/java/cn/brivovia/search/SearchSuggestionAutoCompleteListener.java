/*
 * Routes clicks from the auto-complete list into the search fragment passed in, driving its fields
 * directly: history, search bar, suggestion container, result view and auto-complete view. Item
 * types other than a word or a download wrapper are ignored.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.widget.AutoCompleteItemListener;

/**
 * Clicks in the game search page's auto-complete list: a word row searches that word, its add button
 * only fills the bar; the game card on top opens the game's detail page.
 */
final class SearchSuggestionAutoCompleteListener implements AutoCompleteItemListener {

    final SearchSuggestionFragment fragment;

    SearchSuggestionAutoCompleteListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View v, Object item, int position) {
        // The keyboard is hidden for every click, including item types that are not handled below.
        fragment.hideKeyboard();
        if (item instanceof AutoCompleteWord) {
            AutoCompleteWord word = (AutoCompleteWord) item;
            fragment.historyView.addHistory(word.name);
            fragment.searchBar.setText(word.name);
            fragment.suggestionContainer.selectPosition(View.GONE);
            fragment.resultView.searchWithoutKeyword();
            fragment.autoCompleteView.cancelLoad();

            StatEvent.Builder builder = new StatEvent.Builder("ltss");
            builder.section = "ss";
            // btn_search carries the click time in milliseconds as a string, and key carries the
            // chosen word.
            StatTracker.getInstance().addEvent(builder.put("btn_search", String.valueOf(System.currentTimeMillis()))
                    .put("key", word.name).put("actt", "ass").build());
        } else if (item instanceof DownLoadItemDataWrapper) {
            // The game id comes from the wrapper, and the source id from the fragment's keyword
            // model.
            SearchSuggestionFragment.openGameDetail(fragment, ((DownLoadItemDataWrapper) item).getGameId(), fragment.searchKeywordModel.getSourceId());
        }
    }

    @Override
    public final void onItemLongClick(View v, Object item, int position) {
        if (item instanceof AutoCompleteWord) {
            String name = ((AutoCompleteWord) item).name;
            fragment.searchBar.setText(name);
            // Puts the cursor after the last character, for example at index 5 for "zelda", so
            // typing continues the word.
            fragment.searchBar.setSelection(name.length());
        }
    }
}
