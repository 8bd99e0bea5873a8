/*
 * Loads the search page's popular section from the API rule's server and checks what it shows and
 * where taps lead. The holder is built on the container taken from the inflated suggestion page.
 * The test polls until the presenter's items arrive. It then checks the row of hot games, passes a
 * tapped tag's game to the tag callback, and reads the activity intent that a tapped game starts.
 */
package cn.brivovia.search.suggestion.popular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's hot games and tags, as the stand-in answers them: a row of four games; a tapped
 * game opens its detail page, a tapped tag hands its game to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularSuggestionViewHolderTest {
    /**
     * The rule supplies the server that answers the hot-search request.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void fourHotGamesShowARowAndTappedGamesAndTagsAreOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = LayoutInflater.from(app).inflate(R.layout.search_suggestion_fragment, null);
        PopularSuggestionViewHolder view = new PopularSuggestionViewHolder(page.findViewById(R.id.ll_popular_suggestions_container));
        // the stand-in's hot-search scene holds four games and a column of tags
        for (int i = 0; i < 200 && view.presenter.allItems.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The section becomes visible only after items have arrived.
        assertEquals(View.VISIBLE, view.getView().getVisibility());
        // recommendView1 holds one child per hot game. Four children make the full row, and child
        // 3 is its last game.
        assertEquals(4, view.recommendView1.getChildCount());
        assertEquals("Cloud Atlas", ((PopularSuggestionHeaderRecommendView.RecommendItemView) view.recommendView1.getChildAt(3)).name.getText().toString());
        List<DownLoadItemDataWrapper> tapped = new ArrayList<>();
        // Tag taps report to this callback with the tag's game wrapper.
        view.setTagClickCallback(tapped::add);
        TextView tag = (TextView) view.tagsView.getChildAt(0).findViewById(R.id.tv_tag);
        assertEquals("Iron Tide", tag.getText().toString());
        tag.performClick();
        // The callback gets the game behind the tag, id 105, not just its label.
        assertEquals(105, tapped.get(0).getGameId());

        // Child 1 is the second game. Tapping it starts an activity rather than changing this
        // view.
        view.recommendView1.getChildAt(1).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        // The intent names GameDetailNativePage as the fragment and carries the game id, 102, in
        // its args bundle.
        assertEquals(GameDetailNativePage.class.getName(), detail.getStringExtra(Environment.EXTRA_FRAGMENT));
        assertEquals(102, detail.getBundleExtra(Environment.EXTRA_ARGS).getInt("gameId"));
    }
}
