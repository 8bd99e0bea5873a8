/*
 * Checks that the background receiver, sent a repeat_task broadcast, starts the download,
 * notification push and pull-up socket services. It also checks that the repeating keep-alive
 * alarm the receiver leaves scheduled starts those services again when it fires. Started services
 * are read from the shadow application's queue, which startedServices drains, so each read sees
 * only the starts made since the previous read.
 */
package cn.brivovia.gamemanager.yz.system.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.brivovia.gamemanager.pullup.PullUpSocketService;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;
import cn.brivovia.gamemanager.yz.system.service.NotificationsPushService;

@RunWith(RobolectricTestRunner.class)
public class BackProcessReceiverTest {

    /**
     * Drains the started-service queue into a set of component class names. Because reading
     * consumes the entries, the first check's starts cannot count toward the second.
     */
    private static Set<String> startedServices(BrivoViaClientApplication app) {
        Set<String> names = new HashSet<String>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void theStartsRepeatTaskStartsTheServicesAndTheKeepAliveAlarmStartsThemAgain() throws Exception {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, BackProcessReceiver.class).setAction("repeat_task"));
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> kept = new HashSet<String>(Arrays.asList(DownloadService.class.getName(),
                NotificationsPushService.class.getName(), PullUpSocketService.class.getName()));
        // Uses containsAll rather than equals, so other services started alongside do not fail the
        // test.
        assertTrue(startedServices(app).containsAll(kept));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm keepAlive = alarms.peekNextScheduledAlarm();
        // The keep-alive alarm repeats every 5 * 60 * 1000 = 300000 ms, which is five minutes.
        assertEquals(5 * 60 * 1000, keepAlive.interval);
        alarms.fireAlarm(keepAlive);
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> again = new HashSet<String>();
        // Polls up to 500 times at 20 ms, about 10 seconds, adding each drain's results to one
        // set, since the restarts can arrive from another thread a few at a time.
        for (int i = 0; i < 500 && !again.containsAll(kept); i++) {
            // none of them runs here: the check (off the main thread) starts each again
            Thread.sleep(20);
            again.addAll(startedServices(app));
        }
        assertTrue(again.containsAll(kept));
    }
}
