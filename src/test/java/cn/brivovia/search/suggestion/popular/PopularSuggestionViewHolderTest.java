package cn.brivovia.search.suggestion.popular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's hot games and tags: a row shows only from four games on; a tapped game opens
 * its detail page, a tapped tag hands its game to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularSuggestionViewHolderTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static RecommendColumn column(String games) throws Exception {
        return RecommendColumn.parse(new JSONObject("{\"columnId\": \"hot\", \"list\": [" + games + "]}"));
    }

    private static String game(int id, String name) {
        return "{\"base\": {\"gameId\": " + id + ", \"name\": \"" + name + "\"}, \"recommend\": {\"recId\": \"rec-" + id + "\"}}";
    }

    @Test
    public void fourHotGamesShowARowAndTappedGamesAndTagsAreOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = LayoutInflater.from(app).inflate(R.layout.search_suggestion_fragment, null);
        PopularSuggestionViewHolder view = new PopularSuggestionViewHolder(page.findViewById(R.id.ll_popular_suggestions_container));
        // the stand-in's column holds two games: too few for a row
        for (int i = 0; i < 200 && view.presenter.allItems.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, view.presenter.allItems.size());
        assertEquals(View.GONE, view.getView().getVisibility());

        ArrayList<RecommendColumn> columns = new ArrayList<>();
        columns.add(column(game(201, "Gem Mine") + "," + game(202, "Sky Fort") + "," + game(203, "Reef") + "," + game(204, "Dune")));
        columns.add(column(game(205, "Tag Quest")));
        Bundle reply = new Bundle();
        reply.putParcelableArrayList("result", columns);
        new RecommendRequestCallback(view.presenter, false).onRequestFinished(null, reply);

        assertEquals(View.VISIBLE, view.getView().getVisibility());
        assertEquals(4, view.recommendView1.getChildCount());
        assertEquals("Dune", ((PopularSuggestionHeaderRecommendView.RecommendItemView) view.recommendView1.getChildAt(3)).name.getText().toString());
        List<DownLoadItemDataWrapper> tapped = new ArrayList<>();
        view.setTagClickCallback(tapped::add);
        TextView tag = (TextView) view.tagsView.getChildAt(0).findViewById(R.id.tv_tag);
        assertEquals("Tag Quest", tag.getText().toString());
        tag.performClick();
        assertEquals(205, tapped.get(0).getGameId());

        view.recommendView1.getChildAt(1).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailNativePage.class.getName(), detail.getStringExtra(Environment.EXTRA_FRAGMENT));
        assertEquals(202, detail.getBundleExtra(Environment.EXTRA_ARGS).getInt("gameId"));
    }
}
