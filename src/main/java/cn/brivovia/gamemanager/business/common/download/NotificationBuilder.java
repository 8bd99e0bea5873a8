/*
 * Collects a download notification's status, text, progress and id through chained setters, then
 * show posts it to the system notification manager on the "download" channel. On API 26 and up,
 * show creates that channel first if it is missing. build returns the same object, so show reads
 * the fields as they are when it is called. Posting again with the same id replaces the earlier
 * notification.
 */
package cn.brivovia.gamemanager.business.common.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;

/**
 * The download notifications. Status: 32 started, 64 downloading (with progress), 128 paused,
 * 256 failed, 512 done. One notification per task id; tapping it opens the client.
 */
public final class NotificationBuilder {
    static final String CHANNEL = "download";
    private int status;
    private String title;
    private String content;
    /**
     * -1 means no progress bar; show draws one only for 0 and up.
     */
    private int progress = -1;
    private int notificationId;
    private long timestamp;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public NotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public NotificationBuilder setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public NotificationBuilder setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public NotificationBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public NotificationBuilder build() {
        return this;
    }

    public void show() {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the lookup creates the channel once, and later calls
        // find it and skip creation.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.download_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Started (32) and downloading (64) count as running. The notification then keeps the
        // download icon, cannot be swiped away and is not cancelled on tap. Every other status
        // gets the done icon and goes away when tapped. A timestamp of 0 or less falls back to the
        // current time.
        boolean running = status == 32 || status == 64;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(running ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(timestamp > 0 ? timestamp : System.currentTimeMillis())
                .setOngoing(running)
                .setAutoCancel(!running);
        // The bar runs from 0 to 100, so progress is a percentage. For example, progress 40 with
        // status 64 draws a bar 40% full, while a done (512) notification never shows one.
        if (progress >= 0 && status != 512) {
            builder.setProgress(100, progress, false);
        }
        // The launch intent can be null when the package has no launcher activity; the
        // notification then has no tap action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            // notificationId is also the request code, so each task keeps its own PendingIntent.
            // FLAG_IMMUTABLE is added only on API 23 and up.
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0)));
        }
        // A later show with the same id replaces this entry, which lets one task's notification go
        // from started through downloading to done.
        manager.notify(notificationId, builder.build());
    }
}
