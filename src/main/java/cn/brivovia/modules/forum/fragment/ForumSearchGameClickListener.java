/*
 * Routes a tap on a forum game search suggestion. Suggestions are always dismissed first. For a
 * SuggestionItem carrying a Game, the keyboard is hidden, the result view is moved, and the game
 * is handed to the fragment's openGame under "result". Long presses are ignored.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.search.suggestion.model.SuggestionItem;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class ForumSearchGameClickListener implements AutoCompleteItemListener {

    final ForumSearchGameFragment f;

    ForumSearchGameClickListener(ForumSearchGameFragment f) {
        this.f = f;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        this.f.dismissSuggestions();
        if (item instanceof SuggestionItem) {
            Game gameBean = ((SuggestionItem) item).game;
            if (gameBean != null) {
                this.f.searchBar.hideKeyboard();
                this.f.resultView.selectPosition(8);
                Bundle extras = new Bundle();
                extras.putParcelable("result", gameBean);
                this.f.openGame(extras);
            }
            // This runs for every SuggestionItem, even one with no game, so the search always
            // ends; any other item type only closes the suggestions.
            this.f.finishSearch();
        }
    }

    @Override
    public final void onItemLongClick(View view, Object obj, int position) {
    }
}
