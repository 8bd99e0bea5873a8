/*
 * Opens MyGamesManagerFragment through the event centre's startFragment, takes the intent that
 * call recorded, and builds a BrivoviaBizActivity from it to reach the hub. openTab picks a tab
 * with the tab_select_index argument, checks that the hub shows five tabs and returns the child
 * fragment of the wanted type. idleUntil polls the main looper while replies from ApiServerRule's
 * server arrive. The tests cover the follows tab after a follow, the installed tab after a faked
 * game package, and the toolbar's tools icon, and the ucid is reset to 0 after each one.
 */
package cn.brivovia.gamemanager.game.mygame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.netgame.GameFollowCallback;
import cn.brivovia.gamemanager.game.tools.fragment.ToolsGameFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** The My Games hub opened on one of its tabs, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyGamesHubTest {
    /**
     * Sets up, for each test, the server that the requests below go to.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void signOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // Runs at most 200 rounds of 50 ms, about 10 seconds. The condition is checked before each
        // sleep, so a condition that is already true returns at once. On timeout it returns
        // quietly and leaves the caller's asserts to fail.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the hub on the given tab. */
    private static MyGamesManagerFragment openHub(int index) {
        Bundle args = new Bundle();
        args.putInt("tab_select_index", index);
        // Under Robolectric this only records an intent, and the activity is built from it by hand
        // below.
        EventCenter.getInstance().getEnvironment().startFragment(MyGamesManagerFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyGamesManagerFragment hub = (MyGamesManagerFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent)
                .setup().get().getCurrentFragment();
        // Idled once so the work the hub queued during setup runs before openTab reads its child
        // fragments.
        ShadowLooper.idleMainLooper();
        return hub;
    }

    /** Opens the hub on the given tab and returns that tab's page. */
    private static <T extends Fragment> T openTab(int index, Class<T> page) throws Exception {
        MyGamesManagerFragment hub = openHub(index);
        assertEquals(5, ((TabLayout) hub.getView().findViewById(R.id.tabLayout)).getTabCount());
        // Only pages already added to the child fragment manager are seen, so the chosen tab must
        // have been attached by the idle in openHub.
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError(page.getName() + " not shown");
    }

    /** Fakes an installed package that the system files as a game. */
    public static void installGame(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // CATEGORY_GAME on the ApplicationInfo is what files this package as a game.
        info.applicationInfo.category = ApplicationInfo.CATEGORY_GAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void followsTabListsTheFollowedGames() throws Exception {
        // Signs in as 4244 before following, and the follow has to finish before the hub opens so
        // that the follows tab loads it.
        KVCacheManager.getInstance().put("ucid", "4244", 3600, true);
        InterestedGame game = new InterestedGame();
        game.gameId = 4103;
        game.gameName = "Followed Game";
        GameFollowManager.getInstance().followGame(game, true, new GameFollowCallback() {
            @Override
            public void onSuccess(int code, int fid) {
            }

            @Override
            public void onFailed(int code) {
            }
        });
        // The callback above ignores its result, so the end of the follow is detected by polling
        // isGameFollowed.
        idleUntil(() -> GameFollowManager.getInstance().isGameFollowed(4103));

        MyFollowsFragment follows = openTab(2, MyFollowsFragment.class);
        // Tab index 2 opened MyFollowsFragment, and its first row must be the followed game 4103.
        assertEquals(4103, ((MyGameItem) follows.dataList.get(0)).getGameId());
    }

    @Test
    public void installedTabShowsAnInstalledGame() throws Exception {
        // The package is faked before the hub opens, so the refresh below can find it.
        installGame("com.example.starharbor");

        MyGamesFragment installed = openTab(0, MyGamesFragment.class);
        // the installed packages are read again, as after a package event
        MyGamesFragment.refreshInstalledGames();
        // Rows appear only after the refresh is processed, so the adapter is polled rather than
        // read at once.
        idleUntil(() -> installed.adapter.getDataCount() > 0);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // itemView access would then throw.
        View row = installed.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Star Harbor", ((TextView) row.findViewById(R.id.tv_game_name)).getText().toString());
        // a tap on the row opens its entry row
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.expand_layout).getVisibility());
    }

    @Test
    public void toolbarToolsIconOpensTheToolsPage() {
        // Tab 0 is enough here because the tools icon sits on the hub's own toolbar.
        openHub(0).getView().findViewById(R.id.btn_option_icon_right).performClick();
        Intent tools = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the fragment class name in the recorded intent is checked; no activity is built for
        // it.
        assertEquals(ToolsGameFragment.class.getName(), tools.getStringExtra(Environment.EXTRA_FRAGMENT));
    }
}
