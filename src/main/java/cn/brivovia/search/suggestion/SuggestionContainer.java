/*
 * Contract for the container that holds the search input, the result view and the autocomplete,
 * history and popular sections: setters wire each part in and getters let other code reach them.
 * Because it extends TabActionListener, an implementer must answer those callbacks too.
 */
package cn.brivovia.search.suggestion;

import cn.brivovia.search.searchbar.SearchBarApi;
import cn.brivovia.search.result.SearchResultCallback;
import cn.brivovia.search.suggestion.autocomplete.SuggestionView;
import cn.brivovia.search.suggestion.history.HistoryViewContract;
import cn.brivovia.search.suggestion.popular.PopularSuggestionView;
import cn.brivovia.search.widget.TabActionListener;

public interface SuggestionContainer extends TabActionListener {

    void setSearchInput(SearchBarApi searchInput);

    void setResultView(SearchResultCallback resultView);

    void setAutoCompleteView(SuggestionView autoCompleteView);

    void setHistoryView(HistoryViewContract historyView);

    void setPopularView(PopularSuggestionView popularView);

    HistoryViewContract getHistoryView();

    SuggestionView getAutoCompleteView();

    SearchResultCallback getResultView();

    SearchBarApi getSearchInput();
}
