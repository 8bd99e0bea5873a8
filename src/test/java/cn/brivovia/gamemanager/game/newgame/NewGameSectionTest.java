/*
 * Sends a HomePageRequest through RequestManager to ApiServerRule's server and waits for the
 * result bundle. Its event list and recommend list then go into a
 * BaseExpandableGameListRecyclerView under two titles. The list is laid out by hand so rows can be
 * read as child views, and a click on the first game's download button must show recommendations
 * under it.
 */
package cn.brivovia.gamemanager.game.newgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.newgame.expandable.BaseExpandableGameListRecyclerView;
import cn.brivovia.gamemanager.game.newgame.expandable.ExpandableGameAdapter;
import cn.brivovia.gamemanager.game.newgame.expandable.ExpandableGameViewHolder;
import cn.brivovia.gamemanager.game.newgame.expandable.pojo.TitleItemData;
import cn.brivovia.gamemanager.game.newgame.request.HomePageRequest;
import cn.brivovia.gamemanager.game.recommend.RecommendData;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewGameSectionTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Stays null until a callback runs. An error stores an empty bundle, so the wait ends and the
     * list lookups below fail.
     */
    private Bundle result;

    @Test
    public void newGamesLoadUnderTitlesAndADownloadOpensItsRecommendations() throws Exception {
        RequestManager.getInstance().sendRequest(new HomePageRequest(1020, 3, -30, 30, 1, 10, true), new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                result = resultData;
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int code, int type, String message) {
                result = new Bundle();
            }
        });
        idleUntil(() -> result != null);
        // Sets the class loader before reading so the custom parcelables in the bundle can be
        // recreated as their own types.
        result.setClassLoader(RecommendData.class.getClassLoader());
        ArrayList<DownLoadItemDataWrapper> events = result.getParcelableArrayList("result_event_list");
        RecommendData recommend = result.getParcelable("result_recommend_list");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseExpandableGameListRecyclerView list = new BaseExpandableGameListRecyclerView(activity);
        ExpandableGameAdapter adapter = new ExpandableGameAdapter(activity);
        list.setGameAdapter(adapter);
        // Made the activity's content so the list has a window and a parent to lay out in.
        activity.setContentView(list);
        list.addTitle(new TitleItemData("New games"));
        list.addGames(events);
        list.addTitle(new TitleItemData("Picked"));
        list.addGames(recommend.wrapperList);
        // Idled so any updates posted by the add calls are applied before layout.
        ShadowLooper.idleMainLooper();
        // Measure and layout are called by hand so child views exist for getChildAt. The raw ints
        // passed as MeasureSpecs carry mode bits of zero, which is UNSPECIFIED.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        // Five rows, minus the two titles, leave three games; child 4 is the last row, the game
        // from the recommend list.
        assertEquals(5, adapter.getDataCount());
        assertEquals("New games", ((TextView) list.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        ExpandableGameViewHolder river = (ExpandableGameViewHolder) list.getChildViewHolder(list.getChildAt(1));
        assertEquals("River Run", river.gameView.downloadItemView.nameView.getText().toString());
        assertEquals(101, ((ExpandableGameViewHolder) list.getChildViewHolder(list.getChildAt(4))).gameItem.getGameId());

        // starting River Run's download opens, below its row, the games recommended with it
        river.gameView.downloadItemView.downloadButton.performClick();
        // Polled because the click starts work that finishes on later looper turns.
        idleUntil(() -> river.gameView.recommendShowing);
        assertTrue(river.gameView.recommendList.size() > 0);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs 200 rounds of 50 ms; on timeout it returns, and the assert that follows fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
