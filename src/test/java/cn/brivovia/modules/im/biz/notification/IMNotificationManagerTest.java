/*
 * Checks that IMNotificationManager batches single-chat notifications. Two messages from one
 * sender, posted back to back, give a single system notification showing the first text. The next
 * timed flush replaces that notification with the later text. chat() builds a SingleChatNotif from
 * a sender id, a fixed nickname and the summary that becomes the content text.
 */
package cn.brivovia.modules.im.biz.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.brivovia.modules.im.biz.notification.model.SingleChatNotif;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IMNotificationManagerTest {

    private static SingleChatNotif chat(long senderId, String summary) {
        SingleChatNotif notif = new SingleChatNotif();
        notif.setSenderId(senderId);
        notif.senderNickName = "Ann";
        notif.sendSummary = summary;
        return notif;
    }

    @Test
    public void chatNotifsAreFlushedOnePerSender() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        IMNotificationManager im = new IMNotificationManager(app);

        im.notify(chat(42, "hi"));
        ShadowLooper.idleMainLooper();
        // The second message from sender 42 must not be posted right away. The asserts below
        // expect one notification that still shows "hi".
        im.notify(chat(42, "are you there?"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("hi", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());

        // the next flush, 2 s later, replaces the sender's notification with the newer message
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("are you there?", shadowOf(shown.get(0)).getContentText());
        // The title is the senderNickName set in chat(), not the sender id.
        assertEquals("Ann", shadowOf(shown.get(0)).getContentTitle());
    }
}
