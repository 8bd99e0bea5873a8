/*
 * Turns IM chat notifs into Android notifications. notify queues each notif in pendingNotifs and,
 * when no flush is pending, posts a ChatFlushTask to the main looper. Until
 * setPendingStatus(false) is called, later notifs only join the queue. showNotif builds a
 * notification from the notif's kind and then either posts it at once or hands the builder to
 * AvatarLoadListener, and both paths end in postNotification.
 */
package cn.brivovia.modules.im.biz.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.modules.im.biz.notification.model.BaseNotif;
import cn.brivovia.modules.im.biz.notification.model.GroupChatNotif;
import cn.brivovia.modules.im.biz.notification.model.SingleChatNotif;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the IM notifications in the notification bar. Chat notifs are queued and flushed together
 * (ChatFlushTask, every 2 s while they keep coming); one notification per sender or group.
 */
public final class IMNotificationManager {
    private static final String CHANNEL = "im_chat";

    /**
     * Filled by notify and left to the flush task, which is given this manager.
     */
    final List<BaseNotif> pendingNotifs = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean largeIconDisabled;
    private boolean pending;
    private final Context context;

    public IMNotificationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Queues a notif; the flush task shows the queue now and every 2 s while more arrive. */
    public void notify(BaseNotif notif) {
        pendingNotifs.add(notif);
        // The flag is set before the task is posted, so a burst of notify calls posts only one
        // flush task.
        if (!pending) {
            setPendingStatus(true);
            handler.post(new ChatFlushTask(this));
        }
    }

    void setPendingStatus(boolean pending) {
        this.pending = pending;
    }

    void showNotif(BaseNotif notif) {
        // The app's label stays the title for notif kinds other than single and group chat, whose
        // text and avatar then stay null.
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String text = null;
        String avatar = null;
        if (notif instanceof SingleChatNotif) {
            SingleChatNotif chat = (SingleChatNotif) notif;
            title = chat.senderNickName;
            text = chat.sendSummary;
            avatar = chat.senderPic;
        } else if (notif instanceof GroupChatNotif) {
            GroupChatNotif chat = (GroupChatNotif) notif;
            title = chat.groupName;
            // Group text puts the sender first, e.g. nickname "A" and summary "hi" give "A: hi".
            text = chat.senderNickName + ": " + chat.sendSummary;
            avatar = chat.groupPic;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above a notification needs a channel; it is created only when missing,
        // with its id also used as its visible name.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(notif.getSendTime())
                .setAutoCancel(true);
        // A count of 1 or less shows no number.
        if (notif.count > 1) {
            builder.setNumber(notif.count);
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast keeps the low 32 bits of the sender id. The same value is the PendingIntent
        // request code, so each sender gets its own intent.
        int notifId = (int) notif.getSenderId();
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, notifId, open, PendingIntent.FLAG_IMMUTABLE));
        }
        // With no avatar URL the notification is posted at once. Otherwise AvatarLoadListener
        // receives the builder and the id so it can post after the load.
        if (TextUtils.isEmpty(avatar)) {
            postNotification(notif, notifId, builder);
        } else {
            SharedImageLoader.getInstance().load(avatar, new AvatarLoadListener(this, notif, builder, notifId));
        }
    }

    Bitmap getDefaultLargeIcon() {
        int icon = context.getApplicationInfo().icon;
        // An icon id of 0 means the app has no icon resource, so null is returned and nothing is
        // decoded.
        return icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
    }

    void postNotification(BaseNotif notif, int notifId, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The type name and the id together identify the notification, so a newer notif with the
        // same pair replaces the shown one instead of stacking.
        manager.notify(notif.getTypeName(), notifId, builder.build());
    }
}
