/*
 * Image-loader callback that finishes a waiting notification once its avatar load ends. It sets
 * the large icon on the stored builder when the manager allows it, then hands the notif, id and
 * builder back to the manager for posting. On a view reset it uses the manager's default icon, and
 * on a null bitmap it posts with no icon; both of these paths also record a stat.
 */
package cn.brivovia.modules.im.biz.notification;

import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.im.biz.notification.model.BaseNotif;
import cn.brivovia.modules.im.biz.stat.IMNotifStat;

final class AvatarLoadListener implements ImageLoader.ImageLoadingListener {
    final BaseNotif notif;
    final int notifId;
    final NotificationCompat.Builder builder;
    final IMNotificationManager owner;

    AvatarLoadListener(IMNotificationManager manager, BaseNotif baseNotif, NotificationCompat.Builder builder, int i) {
        this.owner = manager;
        this.notif = baseNotif;
        this.builder = builder;
        this.notifId = i;
    }

    @Override
    public final void onLoadingStarted(String str, View view) {
    }

    /**
     * A reset means no avatar will arrive, so the notification is still posted, using the default
     * large icon unless large icons are disabled.
     */
    @Override
    public final void onViewReset(View view) {
        IMNotifStat.stat(this.notif.getType(), this.notif.from, 6, 1);
        if (!this.owner.largeIconDisabled) {
            this.builder.setLargeIcon(this.owner.getDefaultLargeIcon());
        }
        this.owner.postNotification(this.notif, this.notifId, this.builder);
    }

    @Override
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
        if (bitmap == null) {
            StatLog.warn("loadedImage is null, but we still show the notification without the avatar.");
            this.owner.postNotification(this.notif, this.notifId, this.builder);
            IMNotifStat.stat(this.notif.getType(), this.notif.from, 9, 1);
            return;
        }
        // The flag is read on each callback, so while it is set the notification goes out without
        // a large icon even when the avatar did load.
        if (!this.owner.largeIconDisabled) {
            this.builder.setLargeIcon(bitmap);
        }
        this.owner.postNotification(this.notif, this.notifId, this.builder);
    }

    @Override
    public final void onLoadingCancelled(String str, View view) {
    }
}
