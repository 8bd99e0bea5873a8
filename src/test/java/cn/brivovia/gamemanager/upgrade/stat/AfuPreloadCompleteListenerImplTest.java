/*
 * Calls the listener's all-processes-killed hook with the application, then checks through the
 * shadow's queue of started services that it starts NotificationsPushService again.
 */
package cn.brivovia.gamemanager.upgrade.stat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brivovia.gamemanager.yz.system.service.NotificationsPushService;

@RunWith(RobolectricTestRunner.class)
public class AfuPreloadCompleteListenerImplTest {

    @Test
    public void afterAllProcessesAreKilledThePushServiceStartsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        new AfuPreloadCompleteListenerImpl().onAllProcessesKilled(app);

        // getNextStartedService takes the earliest start not yet taken, so the push service must
        // be the first service this call starts.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationsPushService.class.getName(), started.getComponent().getClassName());
    }
}
