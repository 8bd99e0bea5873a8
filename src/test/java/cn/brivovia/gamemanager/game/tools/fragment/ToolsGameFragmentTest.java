/*
 * Checks that the tools page, started through EventCenter's environment with a "from" argument of
 * "grzx_wdyx", fetches tool games from an ApiServer and shows exactly one row. setUp starts the
 * server, initialises EventCenter with the Robolectric application, and writes the server's URL
 * into the "BrivoViaClient" preferences under ApiUrlBuilder.PREF_API_HOST. That write has to
 * happen before the fragment is started, because the page's requests are built from this host.
 * tearDown stops the server, so every test gets a fresh one.
 */
package cn.brivovia.gamemanager.game.tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The tools page, opened the way the my-games toolbar opens it, lists the server's tool games. */
@RunWith(RobolectricTestRunner.class)
public class ToolsGameFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void toolsPageListsToolGamesFromServer() throws Exception {
        Bundle args = new Bundle();
        args.putString("from", "grzx_wdyx");
        EventCenter.getInstance().getEnvironment().startFragment(ToolsGameFragment.class.getName(), args);
        // startFragment does not show the page directly: it starts an activity, and Robolectric
        // records that intent on the shadow application. The intent is then built into a real
        // BrivoviaBizActivity that hosts the fragment.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        ToolsGameFragment page = (ToolsGameFragment) host.getCurrentFragment();
        // The load finishes asynchronously. Polling up to 200 times at 50 ms (about 10 seconds)
        // while idling the main looper lets the result reach the adapter. The loop stops as soon
        // as any data arrives; on timeout the assertions below fail instead of hanging.
        for (int i = 0; i < 200 && page.adapter.getDataCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Measuring and laying out the list at an exact 480 by 800 makes the RecyclerView create
        // and bind its visible rows. getChildCount counts only those created item views, not the
        // adapter's data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        assertEquals("Raid Helper", ((HorizontalGameItemView) list.getChildAt(0)).nameView.getText().toString());
    }
}
