/*
 * Points the app's API host preference at a local ApiServer and signs in by caching a ucid. It
 * then drives GameFollowManager's follow and unfollow calls, and each call reports through a
 * callback into an AtomicInteger. The box starts at Integer.MIN_VALUE, and await polls the main
 * looper until a callback overwrites it, so both the setUp order and the sentinel matter.
 */
package cn.brivovia.gamemanager.game.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.netgame.GameFollowCallback;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Follow and unfollow a game through the follow manager, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameFollowManagerTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Started fresh for each test and stopped in tearDown; its url is written below as the API
        // host.
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        // commit writes synchronously, so the host is in place before the manager sends its first
        // request.
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
        // tearDown writes ucid 0 back so this account does not carry into later tests.
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
    }

    @After
    public void tearDown() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        server.stop();
    }

    /** Result code of the callback (the failure code negated), once it came. */
    private static int await(AtomicInteger box) throws InterruptedException {
        // Runs up to 1000 rounds of 10 ms, about 10 seconds, and idles the looper each round so
        // callbacks queued on it can run.
        for (int i = 0; i < 1000 && box.get() == Integer.MIN_VALUE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Still Integer.MIN_VALUE if no callback came within the limit, which fails any equality
        // check below.
        return box.get();
    }

    private static GameFollowCallback into(final AtomicInteger box) {
        return new GameFollowCallback() {
            @Override
            public void onSuccess(int code, int fid) {
                box.set(code);
            }

            @Override
            public void onFailed(int code) {
                // Failures are negated so they stay apart from success codes: a failure code of 5
                // is stored as -5.
                box.set(-code);
            }
        };
    }

    @Test
    public void followThenUnfollow() throws Exception {
        GameFollowManager manager = GameFollowManager.getInstance();
        InterestedGame game = new InterestedGame();
        game.gameId = 4101;
        AtomicInteger followed = new AtomicInteger(Integer.MIN_VALUE);
        manager.followGame(game, true, into(followed));
        assertEquals(2000000, await(followed));
        // Checked only after the callback, so it reads the manager's state once the follow has
        // completed.
        assertTrue(manager.isGameFollowed(4101));

        AtomicInteger unfollowed = new AtomicInteger(Integer.MIN_VALUE);
        manager.unfollowGame(RuntimeEnvironment.getApplication(), 4101, true, into(unfollowed));
        // The unfollow is expected to report 1, a different code from the follow's.
        assertEquals(1, await(unfollowed));
    }
}
