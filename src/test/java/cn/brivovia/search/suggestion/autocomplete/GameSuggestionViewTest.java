/*
 * Drives the game picker from a typed keyword through to its list. The view gets the ids of games
 * already picked, is told the keyword, and the main looper is advanced past the one-second wait.
 * The test then polls until the model's adapter fills. It checks the order of the games, the
 * selected mark on the picked one, and that the RecyclerView shows the same count.
 */
package cn.brivovia.search.suggestion.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.search.model.impl.SuggestionResult;
import cn.brivovia.search.suggestion.model.SuggestionItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The game picker: a typed keyword is looked up a second later and the matching games are listed,
 * games already picked marked as added.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSuggestionViewTest {
    /**
     * The rule supplies the API server that answers the game lookup.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void typedKeywordListsTheMatchingGames() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setId(R.id.lv_auto_complete_suggestions);
        GameSuggestionView view = new GameSuggestionView(list);
        // Game id 101 counts as already picked, so the matching game in the reply is expected to
        // come back with selected set to true.
        view.setIds(Collections.singletonList(101));

        view.setKeyword("star");
        // Advancing 1100 ms passes the one-second wait after typing, so the lookup is sent.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        DataAdapter<SuggestionItem> items = ((SuggestionResult) view.presenter.getModel()).items;
        // Polls up to 200 times, 50 ms apart, which is about ten seconds. Each turn idles the main
        // looper so that a reply posted to it can reach the adapter.
        for (int i = 0; i < 200 && items.getDataCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, items.getDataCount());
        assertEquals("Star Harbor", items.getItem(0).game.getGameName());
        assertTrue(items.getItem(0).selected);
        assertFalse(items.getItem(1).selected);
        // The RecyclerView adapter counts the same two items as the model's adapter.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
