/*
 * Lets the user pick a game for the forum. The views are built once, and two listeners watch the
 * search bar: one for queries and one for text changes. A history word goes back into the box and
 * loads matches at once. A picked game only sets the page's result bundle; finishSearch saves the
 * typed text to the history and closes the page.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.search.searchbar.SearchBarWidget;
import cn.brivovia.search.suggestion.SuggestionPanel;
import cn.brivovia.search.suggestion.autocomplete.GameSuggestionView;
import cn.brivovia.search.suggestion.history.TagHistoryView;

/**
 * 论坛选择游戏: the forum's game picker. Typed words list the matching games
 * ({@code game.search.searchGame}); the game tapped goes back to the opener under "result". The
 * idle page shows the forum search history; a word of it searches again.
 */
public class ForumSearchGameFragment extends SingleWebPageFragment {

    SearchBarWidget searchBar;
    /** The matching games. */
    GameSuggestionView resultView;
    View resultContainer;
    /** The idle panel, with the search history. */
    SuggestionPanel hotWordsView;
    View historyView;
    TagHistoryView historyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only on the first call; later calls reuse rootView and its
        // listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.forum_search_game_page, container, false);
            findViewById(R.id.btnBack).setOnClickListener(v -> finishFragment());
            searchBar = new SearchBarWidget(findViewById(R.id.layoutSearchBar));
            findViewById(R.id.search_bar_clear).setOnClickListener(new ForumSearchClearClickListener(this));
            resultContainer = findViewById(R.id.result_container);
            resultView = new GameSuggestionView(findViewById(R.id.lv_auto_complete_suggestions));
            resultView.setClickListener(new ForumSearchGameClickListener(this));
            historyView = findViewById(R.id.forum_search_game_history);
            historyList = new TagHistoryView(findViewById(R.id.ll_history_suggestions_container));
            // A tap on a history tag runs the same search as typing that word.
            historyList.setItemClickListener(this::searchAgain);
            hotWordsView = new SuggestionPanel(findViewById(R.id.suggestions_container));
            // The idle panel holds the history list that shows the stored words.
            hotWordsView.setHistoryView(historyList);
            searchBar.addSearchBarListener(new ForumSearchQueryWatcher(this));
            searchBar.addSearchBarListener(new ForumSearchTextWatcher(this));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** A word of the history: put in the box and looked up at once. */
    void searchAgain(String word) {
        searchBar.setText(word);
        resultContainer.setVisibility(View.VISIBLE);
        // Showing the container before setting the keyword makes the matches visible as they load.
        resultView.setKeyword(word);
    }

    void clearSearch() {
        // Empties the box; the text listeners react to the change as to any other edit.
        searchBar.setText("");
    }

    void dismissSuggestions() {
        resultView.cancelLoad();
    }

    /** The picked game is this page's result. */
    void openGame(Bundle extras) {
        // Only records the result; the page stays open until it is closed.
        setResultBundle(extras);
    }

    /** Keeps the word in the history and closes the page. */
    void finishSearch() {
        // Saves whatever is in the input, even an empty string, before closing.
        historyList.addHistory(((EditText) findViewById(R.id.search_bar_input)).getText().toString());
        finishFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        searchBar.resume();
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the base pauses, while the view is still attached.
        hideKeyboard();
        super.onPause();
    }
}
