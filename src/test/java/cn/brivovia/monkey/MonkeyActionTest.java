/*
 * Checks that LoginLogoutMonkeyAction, run while logged out, ends logged in against a stub
 * AccountServer. The app environment and event center are initialised first, and the account host
 * is pointed at the stub. The main looper is then advanced until the login completes.
 */
package cn.brivovia.monkey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.modules.account.AccountHost;
import cn.brivovia.monkey.action.LoginLogoutMonkeyAction;
import cn.brivovia.stub.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class MonkeyActionTest {

    /** Logged out, the login/logout action signs in one of its test accounts through the account controller. */
    @Test
    public void loginLogoutActionSignsInWhenLoggedOut() throws Exception {
        AppComponents.AppEnvironment.getInstance().init(RuntimeEnvironment.getApplication());
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        AccountServer server = AccountServer.start(0);
        try {
            AccountHost.setHost(server.host());
            assertFalse(LoginLogoutMonkeyAction.isLoggedIn());
            new LoginLogoutMonkeyAction().execute();
            // Runs at most 1200 rounds. Each round moves the looper clock 50 ms (60 s simulated in
            // total) and sleeps 10 ms of real time (12 s in total), so work off the main thread
            // can progress.
            for (int i = 0; i < 1200 && !LoginLogoutMonkeyAction.isLoggedIn(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertTrue(LoginLogoutMonkeyAction.isLoggedIn());
        } finally {
            // Runs in finally, so the stub stops and frees its port even when an assertion fails.
            server.stop();
        }
    }
}
