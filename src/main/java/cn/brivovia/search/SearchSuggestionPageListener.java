/*
 * Reacts to the visibility changes of the result view that are reported through PositionListener.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.search.widget.PositionListener;

/**
 * Hears the game search page's result view being shown or hidden: once shown, the auto-complete list
 * is hidden and its load stopped.
 */
final class SearchSuggestionPageListener implements PositionListener {

    final SearchSuggestionFragment fragment;

    SearchSuggestionPageListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int visibility) {
        // Any value other than VISIBLE, such as GONE or INVISIBLE, leaves the auto-complete list
        // as it is.
        if (visibility == View.VISIBLE) {
            fragment.autoCompleteView.selectPosition(View.GONE);
            fragment.autoCompleteView.cancelLoad();
        }
    }
}
