/*
 * Robolectric tests for RankFragment against the server of the MagaServerRule. Before each test
 * the event centre is initialised and the rule's server url is written as the API host preference,
 * so the app's requests reach that server. Each test opens the fragment through the event centre
 * and builds its host activity. It then polls until the pager adapter exists, then until its page
 * fragments or the first list's content are ready.
 */
package cn.brivovia.gamemanager.home.rank.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.home.rank.model.RankTagData;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    @Before
    public void pointAppAtServer() {
        // The event centre is initialised here because the tests call startFragment through it.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        // commit writes the preference synchronously, so the host is in place before any request
        // is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
    }

    @Test
    public void rankPageShowsTabsAndTheFirstListsGames() throws Exception {
        EventCenter.getInstance().getEnvironment().startFragment(RankFragment.class.getName(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        RankFragment page = (RankFragment) host.getCurrentFragment();
        // pagerAdapter stays null until the rank tags have loaded, which is about 10 s of 50 ms
        // polls at most.
        for (int i = 0; i < 200 && page.pagerAdapter == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, page.tabLayout.getTabCount());
        assertEquals("Hot", page.tabLayout.getTabAt(0).getText().toString());
        RankGameListFragment hot = page.pagerAdapter.fragments.get(0);
        for (int i = 0; i < 200 && hot.stateView.getState() != NGStateView.ContentState.CONTENT; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, hot.listView.adapter.getDataCount());
        assertEquals("Star Harbor", hot.listView.adapter.getItem(0).getGameName());

        // a download started from a row opens the games recommended with it
        final Bundle[] recommend = new Bundle[1];
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_home_page_download_recommend", new EventListener() {
            @Override
            public void onNotify(EventMessage message) {
                recommend[0] = message.bundle;
            }
        });
        // Laying the list out at 1080x2000 creates the row holders, so
        // findViewHolderForAdapterPosition can return row 1.
        hot.listView.measure(0, 0);
        hot.listView.layout(0, 0, 1080, 2000);
        RankGameListRecyclerView.GameViewHolder row = (RankGameListRecyclerView.GameViewHolder) hot.listView.findViewHolderForAdapterPosition(1);
        row.gameView.downloadButton.performClick();
        ShadowLooper.idleMainLooper();
        // The recommend notice must carry the id of the game whose download button was clicked.
        assertEquals(row.gameData.getGameId(), recommend[0].getInt("game_id"));
    }

    @Test
    public void pagesStayAtTheirTabPositionWhenALaterTabOpensFirst() throws Exception {
        Bundle args = new Bundle();
        // The "orderId" argument of 2 selects the tag shown first. In the served tags that is the
        // second tab, at position 1.
        args.putInt("orderId", 2);
        EventCenter.getInstance().getEnvironment().startFragment(RankFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        RankFragment page = (RankFragment) host.getCurrentFragment();
        // Waits until both page fragments exist, so the fragment at the current index can be read.
        for (int i = 0; i < 200 && (page.pagerAdapter == null || page.pagerAdapter.fragments.size() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, page.viewPager.getCurrentItem());
        RankGameListFragment shown = page.pagerAdapter.fragments.get(page.viewPager.getCurrentItem());
        // The fragment at the current position must hold the "New" tag, which shows that opening a
        // later tab first does not shift pages from their tab positions.
        assertEquals("New", ((RankTagData) shown.bundleArguments.getParcelable("rankTag")).name);
    }
}
