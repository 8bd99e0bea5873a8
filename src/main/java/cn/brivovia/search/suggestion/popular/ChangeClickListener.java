/*
 * Change-button click handler that asks the holder's presenter to load another batch of
 * recommended games, passing true to mark it as a refresh.
 */
package cn.brivovia.search.suggestion.popular;

import android.view.View;

final class ChangeClickListener implements View.OnClickListener {
    final PopularSuggestionViewHolder view;

    ChangeClickListener(PopularSuggestionViewHolder popularSuggestionViewHolder) {
        view = popularSuggestionViewHolder;
    }

    @Override
    public void onClick(View v) {
        view.presenter.loadRecommend(true);
    }
}
