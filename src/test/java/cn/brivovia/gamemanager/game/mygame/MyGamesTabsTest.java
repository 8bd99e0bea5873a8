/*
 * Robolectric tests of the My Games tabs. Each test opens a tab page through EventCenter into a
 * BrivoviaBizActivity and waits for its list or state view to settle. Before each test the app's
 * API host preference points at the MagaServerRule's server and ucid 4243 is cached; after each,
 * ucid is set back to "0". The reserve and try-play tabs must list the rows the server returns,
 * and a null played-games array must parse to null. The bought tab must show an empty page: with
 * the sign-in tip when signed out, without it when signed in.
 */
package cn.brivovia.gamemanager.game.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.fragment.MyReserveGameFragment;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment.MyTryPlayGameFragment;
import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.HeaderFooterAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;
import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** My Games' tabs, each opened as the signed-in account 4243 against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTabsTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    @Before
    public void signIn() {
        // EventCenter needs the application before open can start fragments through it.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        // commit, unlike apply, writes the host synchronously, before any page reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
        // Caches ucid 4243 for 3600 s, the signed-in state the tabs load for.
        KVCacheManager.getInstance().put("ucid", "4243", 3600, true);
    }

    @After
    public void signOut() {
        // Resets ucid to "0", so the next test starts signed out unless its own setup signs in.
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    private static Object open(Class page) {
        // startFragment only records an activity start on the shadow application; that intent is
        // fetched and used to build the host, whose current fragment is the page.
        EventCenter.getInstance().getEnvironment().startFragment(page.getName(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls at most 200 times, 50 ms apart (about 10 s), running queued main-looper work each
        // time. It returns without failing when time runs out, and the caller's assertions then
        // fail.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The list of a tab page, once it holds rows. */
    private static HeaderFooterAdapter<IndexedItem> loadedList(Object page) throws Exception {
        // Unchecked cast: the page's recycler view must hold a HeaderFooterAdapter of IndexedItem.
        HeaderFooterAdapter<IndexedItem> adapter = (HeaderFooterAdapter<IndexedItem>)
                ((RecyclerView) ((SubFragmentWrapper) page).findViewById(R.id.recycler_view)).getAdapter();
        idleUntil(() -> adapter.getDataCount() > 0);
        return adapter;
    }

    @Test
    public void reservesTabListsReservedGames() throws Exception {
        HeaderFooterAdapter<IndexedItem> adapter = loadedList(open(MyReserveGameFragment.class));
        // the game, its event block, its reviews "more" row (type 2) and the divider
        assertEquals(4, adapter.getDataCount());
        assertEquals(2, adapter.items.get(2).position);
        // The raw reserveGame name and the name from getGame below must both match the server's
        // data.
        assertEquals("River Run", ((MyReserveGame) adapter.items.get(0).item).reserveGame.gameName);
        // the row shows the game's name from its basic data
        assertEquals("River Run", ((MyReserveGame) adapter.items.get(0).item).getGame().getGameName());
    }

    @Test
    public void tryPlayTabListsPlayedGames() throws Exception {
        HeaderFooterAdapter<IndexedItem> adapter = loadedList(open(MyTryPlayGameFragment.class));
        // One played game; its name comes through the item's data wrapper.
        assertEquals(1, adapter.getDataCount());
        assertEquals("Star Harbor", ((MyTryPlayGame) adapter.items.get(0).item).itemDataWrapper.getGameName());
    }

    @Test
    public void playedGamesReplyWithoutAListGivesNoGames() {
        // parse must accept a null array and return null.
        assertNull(MyTryPlayGame.parse((JSONArray) null));
    }

    @Test
    public void boughtTabShowsEmptyPageWhenNothingWasBought() throws Exception {
        final MyBoughtGameFragment page = (MyBoughtGameFragment) open(MyBoughtGameFragment.class);
        // Waits for loading to end rather than for rows, since the expected result has none.
        idleUntil(() -> page.mStateView.getState() != NGStateView.ContentState.LOADING);
        assertEquals(NGStateView.ContentState.EMPTY, page.mStateView.getState());
        // The page is empty, but not for lack of sign-in: the tip must differ from the sign-in
        // tip.
        assertNotEquals(page.getString(R.string.text_login_tips), page.mStateView.getEmptyStateView().tip.getText().toString());
    }

    @Test
    public void boughtTabAsksASignedOutUserToSignIn() {
        // Called before the page opens, so the page sees ucid "0"; @After sets the same value
        // again.
        signOut();
        MyBoughtGameFragment page = (MyBoughtGameFragment) open(MyBoughtGameFragment.class);
        // Without any waiting, the empty view's tip must already be the sign-in tip.
        assertEquals(page.getString(R.string.text_login_tips), page.mStateView.getEmptyStateView().tip.getText().toString());
    }
}
