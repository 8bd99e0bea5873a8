/*
 * Broadcasts a cancel-target intent that carries the notification id under "extra_notify_id". Any
 * exception from building or sending it is dropped, so callers never see an error.
 */
package cn.brivovia.modules.im.biz.notification;

import android.content.Context;
import android.content.Intent;

public final class NotificationCancelHelper {
    public static void sendCancelBroadcast(Context context, String imNotifSelectKey, int notifyId) {
        try {
            Intent intent = new Intent("cn.brivovia.gamemanager.im.biz.notification.receiver.IMNotificationBroadcastReceiver.CANCEL_TARGET");
            intent.putExtra("extra_notify_id", notifyId);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
