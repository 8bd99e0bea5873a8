package cn.brivovia.gamemanager.game.reserve.page.myreserve.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.storage.cache.KVCacheManager;
import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** My Games' reservations tab lists the signed-in account's reserved games with their extra rows. */
@RunWith(RobolectricTestRunner.class)
public class MyReserveGameFragmentTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    @Before
    public void signIn() {
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
        KVCacheManager.getInstance().put("ucid", "4243", 3600, true);
    }

    @After
    public void signOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    @Test
    public void reservesTabListsReservedGames() throws Exception {
        EventCenter.getInstance().getEnvironment().startFragment(MyReserveGameFragment.class.getName(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        MyReserveGameFragment page = (MyReserveGameFragment) host.getCurrentFragment();
        for (int i = 0; i < 200 && page.adapter.getDataCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the game, its event block, its reviews "more" row and the divider
        assertEquals(4, page.adapter.getDataCount());
        assertEquals(MyReserveGameFragment.TYPE_MORE, page.adapter.items.get(2).position);
        MyReserveGame game = (MyReserveGame) page.adapter.items.get(0).item;
        assertEquals("River Run", game.reserveGame.gameName);
    }
}
