/*
 * Forwards clicks and long clicks on a suggestion item to the owning GameSuggestionView's
 * clickListener, cast to SuggestionItem. The cast runs before the null check, so an item of
 * another type throws even with no clickListener; otherwise a missing listener simply drops the
 * event.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.suggestion.model.SuggestionItem;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class GameSuggestionItemListener implements AutoCompleteItemListener {

    final GameSuggestionView owner;

    GameSuggestionItemListener(GameSuggestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, Object data, int position) {
        SuggestionItem autoCompleteWord = (SuggestionItem) data;
        if (owner.clickListener != null) {
            owner.clickListener.onItemClick(view, autoCompleteWord, position);
        }
    }

    @Override
    public final void onItemLongClick(View view, Object data, int position) {
        SuggestionItem autoCompleteWord = (SuggestionItem) data;
        if (owner.clickListener != null) {
            owner.clickListener.onItemLongClick(view, autoCompleteWord, position);
        }
    }
}
