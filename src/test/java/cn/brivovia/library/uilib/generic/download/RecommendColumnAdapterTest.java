/*
 * Exercises the adapter that turns recommendation columns into list rows. The column helper builds
 * each RecommendColumn from JSON, and RecommendItem.buildItems flattens the columns into items.
 * The adapter is then attached to a real RecyclerView that is measured and laid out, so holders
 * exist for the positions being asserted. One test checks row types for a one-per-row column and a
 * three-per-row column. The other checks that a title row shows its text again when the data
 * changes from an empty title to a real one.
 */
package cn.brivovia.library.uilib.generic.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendColumnAdapterTest {

    /**
     * Builds column JSON whose title serves as both columnId and title, with the given
     * rowLayoutNum and the given number of games. The games get gameIds from 900 and names g0, g1
     * and so on; for example, games = 2 gives 900 "g0" and 901 "g1". No comma is written before
     * the first entry, so the list stays valid JSON.
     */
    static RecommendColumn column(String title, int rowLayoutNum, int games) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < games; i++) {
            list.append(i == 0 ? "" : ",").append("{\"base\": {\"gameId\": ").append(900 + i).append(", \"name\": \"g").append(i).append("\"}}");
        }
        return RecommendColumn.parse(new JSONObject("{\"columnId\": \"" + title + "\", \"title\": \"" + title
                + "\", \"columnStyle\": {\"rowLayoutNum\": " + rowLayoutNum + ", \"actionStyle\": 1, \"rightCornerStyle\": 2}, \"list\": [" + list + "]}"));
    }

    @Test
    public void columnsShowTheirTitleThenSingleGamesOrRowsOfThree() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventCenter.getInstance().init(activity.getApplication());
        List<RecommendItem> items = RecommendItem.buildItems(Arrays.asList(column("Singles", 1, 2), column("Rows", 3, 7)), "zq", "zq_recommend", null);
        RecommendColumnAdapter adapter = new RecommendColumnAdapter(activity, items, "zq");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // measure(0, 0) passes UNSPECIFIED specs, and the 4000-pixel-high layout leaves room for
        // every row, so each adapter position has a bound holder to look up.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);

        // title, two single games, title, two rows (the seventh game waits for a "change")
        assertEquals(6, adapter.getDataCount());
        // Worked positions: 0 is the Singles title, 1 and 2 are single games, 3 is the Rows title,
        // and 4 and 5 are rows of three; seven games fill only two full rows.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ColumnTitleHolder);
        // getChildAt(0) is the first laid-out child, which is the holder at position 0 since
        // nothing has scrolled.
        assertEquals("Singles", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ExpandRecommendHolder);
        assertTrue(list.findViewHolderForAdapterPosition(4) instanceof RecommendGameRowHolder);
    }

    @Test
    public void aTitleHolderReusedForATitledColumnShowsItsTitle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventCenter.getInstance().init(activity.getApplication());
        RecommendColumnAdapter adapter = new RecommendColumnAdapter(activity, RecommendItem.buildItems(Arrays.asList(column("", 1, 1)), "zq", "zq_recommend", null), "zq");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // An empty title leaves the title view INVISIBLE rather than GONE, so the row still takes
        // its space.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tvTitle).getVisibility());

        // setData replaces the untitled column with a titled one, and a new measure and layout
        // rebinds the row. The title view that was hidden must now show the text and be VISIBLE
        // again.
        adapter.setData(RecommendItem.buildItems(Arrays.asList(column("Singles", 1, 1)), "zq", "zq_recommend", null));
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("Singles", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
