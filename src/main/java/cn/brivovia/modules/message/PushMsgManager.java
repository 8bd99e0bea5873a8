/*
 * Stores pushed messages and shows the due ones as notifications. savePushMsg writes a message
 * through PushMsgDbHelper. showValidPushMsg, called after a save and on the push alarm, queries
 * the due messages, posts each one and marks it shown in the database. Swiping a notification away
 * sends ACTION_CANCEL_BY_USER to BoxMsgNotificationBroadcastReceiver with the message's id and
 * type.
 */
package cn.brivovia.modules.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import android.os.Parcel;
import cn.brivovia.gamemanager.module.alarm.IAlarmEvent;

/**
 * Keeps the box's pushed messages (PushMsgDbHelper) and shows each one in the notification bar
 * once, while its show window is open.
 */
public final class PushMsgManager {
    static final String ACTION_CANCEL_BY_USER = "cn.brivovia.modules.message.BoxMsgNotificationBroadcastReceiver.cancel_by_user";
    private static final String CHANNEL = "box_push_msg";
    private static PushMsgManager instance;

    /**
     * Lazily built singleton; synchronized so that concurrent first calls still create one
     * instance.
     */
    public static synchronized PushMsgManager getInstance() {
        if (instance == null) {
            instance = new PushMsgManager();
        }
        return instance;
    }

    private static Context context() {
        return BrivoViaClientApplication.getInstance();
    }

    boolean savePushMsg(PushMsg pushMsg) {
        // True only when insertPushMsg returns 0, and PushMsgTaskCallback shows messages only on
        // true.
        return PushMsgDbHelper.getInstance(context()).insertPushMsg(pushMsg) == 0;
    }

    /** The push-message alarm (id 1018) shows what has become due. */
    void onPushMsgAlarm() {
        showValidPushMsg();
    }

    void showValidPushMsg() {
        PushMsgDbHelper db = PushMsgDbHelper.getInstance(context());
        SparseArray<PushMsg> msgs = db.queryAllValidPushMsg();
        // A null result means there is nothing to show.
        if (msgs == null) {
            return;
        }
        for (int i = 0; i < msgs.size(); i++) {
            PushMsg msg = msgs.valueAt(i);
            notify(msg);
            ContentValues values = new ContentValues();
            // Each row is marked with isShowed 1 right after its notification is posted, one
            // message at a time.
            values.put("isShowed", 1);
            db.updatePushMsg(msg.msgId, values);
        }
    }

    private static void notify(PushMsg msg) {
        Context context = context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above the channel is created only when missing, with its id also used as
        // its name.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The hash of msgId is both the notification id and the request code of both
        // PendingIntents, so posting the same message again replaces its notification and reuses
        // its intents.
        int id = msg.msgId.hashCode();
        Intent cancel = new Intent(ACTION_CANCEL_BY_USER).setClass(context, BoxMsgNotificationBroadcastReceiver.class)
                .putExtra("id", msg.msgId).putExtra("type", msg.msgType);
        // FLAG_UPDATE_CURRENT refreshes the extras when a request code is reused, so the receiver
        // gets this message's id and type.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(msg.title)
                .setContentText(msg.summary)
                .setAutoCancel(true)
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, cancel,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Without a launch intent the notification gets no content intent.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    /**
     * Alarm callback that forwards to the manager. It parcels nothing, because writeToParcel
     * writes no bytes.
     */
    static class PushMsgAlarmEvent implements IAlarmEvent {
        final PushMsgManager pushMsgManager;

        PushMsgAlarmEvent(final PushMsgManager pushMsgManager) {
            this.pushMsgManager = pushMsgManager;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int n) {
        }

        /**
         * Only alarm id 1018 is accepted, and handleAlarmEvent checks it again so no other id reaches
         * onPushMsgAlarm.
         */
        @Override
        public boolean checkTime(final int n) {
            return 1018 == n;
        }

        @Override
        public void handleAlarmEvent(final int n) {
            if (1018 == n) {
                pushMsgManager.onPushMsgAlarm();
            }
        }
    }
}
