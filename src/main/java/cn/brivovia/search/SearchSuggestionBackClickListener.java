/*
 * Back button handler for SearchSuggestionFragment that only finishes the fragment and logs no
 * stat.
 */
package cn.brivovia.search;

import android.view.View;

final class SearchSuggestionBackClickListener implements View.OnClickListener {

    final SearchSuggestionFragment fragment;

    SearchSuggestionBackClickListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.finishFragment();
    }
}
