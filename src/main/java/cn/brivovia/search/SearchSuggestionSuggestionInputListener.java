/*
 * Second search bar listener of SearchSuggestionFragment; it only drives autocomplete.
 */
package cn.brivovia.search;

import android.text.TextUtils;
import android.widget.EditText;

import cn.brivovia.search.searchbar.SearchBarWidget;

final class SearchSuggestionSuggestionInputListener implements SearchBarWidget.SearchBarListener {
    final SearchSuggestionFragment fragment;

    SearchSuggestionSuggestionInputListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryChanged(CharSequence s) {
        // Suggestions load only for non-empty text the bar reports as user input. Empty or
        // code-set text, such as from history or popular clicks, cancels loading.
        if (!TextUtils.isEmpty(s) && fragment.searchBar.isUserInput()) {
            fragment.autoCompleteView.setKeyword(s.toString());
        } else {
            fragment.autoCompleteView.cancelLoad();
        }
    }

    @Override
    public final void onSearchSubmitted(EditText editText) {
        // Both bar listeners cancel autocomplete on submit, so the load stops regardless of which
        // listener runs first.
        fragment.autoCompleteView.cancelLoad();
    }
}
