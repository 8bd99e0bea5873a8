/*
 * Relays clicks and long clicks from the game suggestion list's adapter to the listener stored on
 * GameSuggestionView, casting each item to SuggestionItem. The listener field is read at click
 * time, so one set after bindList still receives events, and a null listener drops them.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.suggestion.model.SuggestionItem;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class GameItemClickListener implements AutoCompleteItemListener {

    final GameSuggestionView view;

    GameItemClickListener(GameSuggestionView gameSuggestionView) {
        this.view = gameSuggestionView;
    }

    @Override
    public final void onItemClick(View view, Object obj, int i) {
        SuggestionItem suggestionItem = (SuggestionItem) obj;
        if (this.view.clickListener != null) {
            this.view.clickListener.onItemClick(view, suggestionItem, i);
        }
    }

    @Override
    public final void onItemLongClick(View view, Object obj, int i) {
        SuggestionItem suggestionItem = (SuggestionItem) obj;
        if (this.view.clickListener != null) {
            this.view.clickListener.onItemLongClick(view, suggestionItem, i);
        }
    }
}
