/*
 * addNotification posts a message under the tag model.notifyKey and an id narrowed from msgId,
 * then caches a FollowMessageRecord; cancelNotification finds that record by msgId and rebuilds
 * the tag with buildNotifyKey. Cancelling therefore only reaches a notification whose notifyKey
 * was built by buildNotifyKey from the same four values, and only once addNotification has cached
 * it.
 */
package cn.brivovia.gamemanager.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.brivovia.gamemanager.game.netgame.message.FollowMessageCache;
import cn.brivovia.gamemanager.game.netgame.message.FollowMessageRecord;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * Shows and cancels the notifications about followed games. Each shown message is kept in
 * FollowMessageCache, so it can be found again by message id or by game.
 */
public final class NotificationHelper {
    private static final String CHANNEL = "follow_game";

    private NotificationHelper() {
    }

    /**
     * For example gameId 12, typeId 3, msgId 900 and ucId 7 give "12_3_900_7".
     */
    public static String buildNotifyKey(int gameId, int typeId, long msgId, int ucId) {
        return gameId + "_" + typeId + "_" + msgId + "_" + ucId;
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void addNotification(NotificationModel model) {
        Context context = BrivoViaClientApplication.getInstance();
        NotificationManager manager = manager(context);
        // Channels exist only from API 26; the first call creates this channel, and later calls
        // find it and skip creation.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(model.title)
                .setContentText(model.summary)
                .setWhen(model.displayTime)
                .setAutoCancel(true);
        // Without a target the notification has no tap action; with one, the VIEW intent is kept
        // to this app's package, and msgId as the request code gives each message its own
        // PendingIntent.
        if (!TextUtils.isEmpty(model.targetLocation)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.targetLocation)).setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, (int) model.msgId, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        // The same int cast of msgId is used when cancelling, so the tag and id pair matches.
        manager.notify(model.notifyKey, (int) model.msgId, builder.build());

        // The record is cached after notify and copies every value cancelNotification needs to
        // rebuild the tag and id.
        FollowMessageRecord record = new FollowMessageRecord();
        record.msgId = model.msgId;
        record.gameId = model.gameId;
        record.typeId = model.typeId;
        record.ucId = model.ucId;
        record.displayTime = model.displayTime;
        FollowMessageCache.getInstance().add(record);
    }

    public static void cancelNotification(Context context, long msgId) {
        FollowMessageRecord record = FollowMessageCache.getInstance().findByMsgId(msgId);
        // A message that is not in the cache is left alone, even if it is still shown.
        if (record != null) {
            manager(context).cancel(buildNotifyKey(record.gameId, record.typeId, record.msgId, record.ucId), (int) msgId);
        }
    }

    /** Cancels the shown messages of one type about a game and forgets them. */
    public static void cancelGameNotification(Context context, int gameId, int typeId) {
        FollowMessageCache cache = FollowMessageCache.getInstance();
        for (FollowMessageRecord record : cache.findByGame(gameId, typeId)) {
            cancelNotification(context, record.msgId);
            // Removal from the cache goes by displayTime, not by msgId.
            cache.remove(record.displayTime);
        }
    }
}
