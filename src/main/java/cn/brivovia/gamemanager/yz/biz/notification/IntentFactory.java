/*
 * Builds the two intents the notice flow needs: an explicit broadcast to NotificationsReceiver
 * carrying an action and an optional MIME type, and a notification whose tap launches MainActivity
 * with the notice's id, type and target as extras. The notification is assembled by setting
 * Notification fields directly, without a builder.
 */
package cn.brivovia.gamemanager.yz.biz.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.activity.MainActivity;
import cn.brivovia.gamemanager.yz.model.pojo.NotificationMessage;
import cn.brivovia.gamemanager.yz.system.receiver.NotificationsReceiver;

/** Intents and notifications of the notice service. */
public class IntentFactory {

    /** A broadcast to NotificationsReceiver, which passes it on to NotificationsPushService. */
    public static Intent createIntent(Context context, String action, String type) {
        Intent intent = new Intent(context, NotificationsReceiver.class);
        intent.setAction(action);
        if (type != null) {
            intent.setType(type);
        }
        return intent;
    }

    /** The notice's notification; tapping it opens MainActivity at the notice's target. */
    public static Notification createNotification(Context context, NotificationMessage message, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class);
        // Needed because the activity may be started from a context that is not itself an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("request", "notifictions_jump_to_page");
        intent.putExtra("notifications_id", message.msgId);
        intent.putExtra("notifications_type", message.typeId);
        intent.putExtra("notifications_targert_location", message.targetLocation);
        // requestCode keeps notices apart: PendingIntents that differ only in their extras count
        // as the same, so FLAG_UPDATE_CURRENT would otherwise overwrite one notice's extras with
        // another's.
        PendingIntent pi = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification();
        notification.icon = R.drawable.notification_icon;
        notification.tickerText = message.title;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pi;
        notification.extras.putString(Notification.EXTRA_TITLE, message.title);
        notification.extras.putString(Notification.EXTRA_TEXT, message.summary);
        return notification;
    }
}
