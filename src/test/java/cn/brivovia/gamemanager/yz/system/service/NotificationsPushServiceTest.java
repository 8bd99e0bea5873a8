/*
 * Follows a push notice from alarm to screen. Creating NotificationsPushService schedules three
 * alarms. Firing the one whose action ends in .push sends it through NotificationsReceiver back to
 * the service, which fetches notices from a local ApiServer and posts notification 1008611. The
 * notification's content intent then opens MainActivity, which must reach a GameDetailPage. The
 * preferences must name the server and enable notifications before the service is created, and
 * both the service and the server are torn down in finally.
 */
package cn.brivovia.gamemanager.yz.system.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import cn.brivovia.gamemanager.yz.activity.MainActivity;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.page.GameDetailPage;
import cn.brivovia.stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsPushServiceTest {

    @Test
    public void thePushAlarmFetchesTheServersNoticesAndShowsThemAndATapOpensTheNotice() throws Exception {
        ApiServer server = ApiServer.start(0);
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        ShadowLog.setLoggable("BrivoViaClient", Log.DEBUG);
        // the first-run guide asks whether notices are wanted
        app.getPrefs().edit().putString("pref_setting_client_api_host", server.url())
                .putBoolean("pref_receive_notifications", true).commit();
        ServiceController<NotificationsPushService> service = Robolectric.buildService(NotificationsPushService.class).create();
        try {
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            // Creating the service alone schedules exactly three alarms; only the .push alarm is
            // fired below.
            assertEquals(3, alarms.getScheduledAlarms().size());
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Picks the alarm by the action suffix of its PendingIntent's saved intent, so the
                // test does not depend on the order of the scheduled list.
                if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(".push")) {
                    alarms.fireAlarm(alarm);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // NotificationsReceiver hands the alarm back to the service
            Intent push = shadowOf(app).getNextStartedService();
            // Skips other started services until it finds the one aimed at
            // NotificationsPushService; the loop throws if the queue runs out first.
            while (!NotificationsPushService.class.getName().equals(push.getComponent().getClassName())) {
                push = shadowOf(app).getNextStartedService();
            }
            // Delivers the intent to the already created service as a second start command, with
            // start id 2.
            service.withIntent(push).startCommand(0, 2);

            Notification shown = null;
            // Polls up to 600 times at 20 ms, about 12 seconds, for notification id 1008611, the
            // id the fetched notice is posted under.
            for (int i = 0; i < 600 && shown == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                shown = shadowOf(app.getNotificationManager()).getNotification(1008611);
            }
            assertNotNull(shown);
            // The title comes from the notice data the server returned.
            assertEquals("Season two", shown.extras.getString(Notification.EXTRA_TITLE));

            // a tap opens the notice's page in the client (its first start shows the guide first)
            Robolectric.buildActivity(MainActivity.class).create();
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
            // The page opens asynchronously, so the main looper is drained for up to 500 polls at
            // 20 ms, about 10 seconds.
            for (int i = 0; i < 500 && !(main.getCurrentPage() instanceof GameDetailPage); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(main.getCurrentPage() instanceof GameDetailPage);
        } finally {
            service.destroy();
            server.stop();
        }
    }
}
