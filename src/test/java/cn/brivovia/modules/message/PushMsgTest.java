/*
 * Feeds a push payload of type "001" to BoxPushMsgObserver and checks that it appears as exactly
 * one system notification. It then checks that PushMsgManager's alarm does not show the same
 * message again. The payload's data carries an id, a title, a summary, a message type and a
 * display window that opened a minute before now and closes an hour after.
 */
package cn.brivovia.modules.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMsgTest {

    @Test
    public void pushedMessageIsStoredAndShownOnce() throws Exception {
        long now = System.currentTimeMillis();
        JSONObject data = new JSONObject().put("msgId", "push-test-1").put("title", "New event").put("summary", "Join now")
                .put("msgType", 2).put("showStartTime", now - 60000).put("showEndTime", now + 3600000);
        String payload = new JSONObject().put("type", "001").put("data", data).toString();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        BoxPushMsgObserver.getInstance().onMessage("msg", payload);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Polls up to 200 × 50 ms, idling the main looper each round, until the shadow manager
        // records a notification.
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals("New event", shadowOf(shown.get(0)).getContentTitle());

        // Once shown, the alarm does not show it again.
        manager.cancelAll();
        // cancelAll emptied the shadow's list, so a count of zero means the alarm posted nothing
        // for the message already shown.
        PushMsgManager.getInstance().onPushMsgAlarm();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
