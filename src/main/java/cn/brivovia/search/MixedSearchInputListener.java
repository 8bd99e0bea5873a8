/*
 * First of the two search bar listeners in MixedSearchFragment; it handles emptied input and
 * submitted searches.
 */
package cn.brivovia.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.search.searchbar.SearchBarWidget;

final class MixedSearchInputListener implements SearchBarWidget.SearchBarListener {

    final MixedSearchFragment fragment;

    MixedSearchInputListener(MixedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryChanged(CharSequence s) {
        // Clearing the text returns the screen to the suggestion panel with results and
        // autocomplete hidden, the same reset onBackPressed performs.
        if (TextUtils.isEmpty(s)) {
            fragment.setViewState(NGStateView.ContentState.CONTENT);
            fragment.suggestionContainer.selectPosition(View.VISIBLE);
            fragment.resultView.selectPosition(View.GONE);
            fragment.suggestionView.selectPosition(View.GONE);
        }
    }

    @Override
    public final void onSearchSubmitted(EditText editText) {
        fragment.suggestionView.cancelLoad();
        fragment.suggestionContainer.selectPosition(View.GONE);

        // With no source id but a recommended default entry present, the suggested word is put
        // into the bar before the search runs.
        if (TextUtils.isEmpty(fragment.searchKeywordModel.getSourceId()) && fragment.searchKeywordModel.getRecommendInfo() != null) {
            fragment.searchBar.setText(fragment.searchKeywordModel.getSuggestion());
        }

        // The history entry is read from editText after that possible replacement, and the search
        // follows it.
        fragment.historyView.addHistory(editText.getText().toString());
        fragment.resultView.searchWithoutKeyword();
    }
}
