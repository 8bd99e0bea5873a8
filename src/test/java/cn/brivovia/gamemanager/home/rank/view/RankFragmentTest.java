package cn.brivovia.gamemanager.home.rank.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.genericframework.basic.EventCenter;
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
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
    }

    @Test
    public void rankPageShowsTabsAndTheFirstListsGames() throws Exception {
        EventCenter.getInstance().getEnvironment().startFragment(RankFragment.class.getName(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        RankFragment page = (RankFragment) host.getCurrentFragment();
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
    }
}
