/*
 * Runs CheckPostTask against the stub API server rule, with a logged-in user id in the key-value
 * cache, and checks the canPost flag it reports for two boards. check() wires a callback that
 * stores whichever outcome arrives, starts the task, then pumps the main looper until something
 * lands. The @After hook writes user id "0" back so later tests do not start with this user.
 */
package cn.brivovia.modules.forum.model.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The posting check a theme flow's post button runs: the board's answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class CheckPostTaskTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void logOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    private static Object check(int fid) throws InterruptedException {
        // A one-element array lets the anonymous callback hand back a value. The two non-result
        // outcomes are stored as strings, so the cast in the test throws ClassCastException if
        // either one arrives.
        final Object[] out = new Object[1];
        CheckPostTask task = new CheckPostTask(new CheckPostTask.CheckPostCallback() {
            @Override
            public void onCheckFailed() {
                out[0] = "failed";
            }

            @Override
            public void onCheckResult(CheckPostResult result) {
                out[0] = result;
            }

            @Override
            public void onNotLoggedIn() {
                out[0] = "not logged in";
            }
        });
        task.setTargetIds(fid, 101, 0, 0);
        task.checkPost();
        // Waits at most 200 × 50 ms = 10 s, idling the main looper each round so callbacks posted
        // to it run. If nothing arrives in that time, the method returns null.
        for (int i = 0; i < 200 && out[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return out[0];
    }

    @Test
    public void eachBoardAnswersWhetherItsUserMayPost() throws Exception {
        // The cached ucid 4242 is the logged-in user the task checks. Board 11 answers yes for
        // this user and board 12 answers no.
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
        assertTrue(((CheckPostResult) check(11)).canPost);
        assertFalse(((CheckPostResult) check(12)).canPost);
    }
}
