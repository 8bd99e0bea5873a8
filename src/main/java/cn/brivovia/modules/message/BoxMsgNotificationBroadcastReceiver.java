/*
 * Turns one broadcast action, the user-cancel action for a box notification, into a
 * bx_notify_cancel stat. Any other action is only logged at debug level and then dropped.
 */
package cn.brivovia.modules.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.StringUtil;

public class BoxMsgNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an action StringUtil treats as empty returns before the debug log, so
        // such broadcasts leave no trace.
        if (intent == null) {
            return;
        }
        String intentAction = intent.getAction();
        if (StringUtil.isEmpty(intentAction)) {
            return;
        }
        StatLog.debug("handle %s , %s", intentAction, intent.getExtras() == null ? "null" : intent.getExtras().toString());
        String msgId;
        int msgType;
        switch (intentAction) {
            // The stat records the current wall time in milliseconds, the type extra (0 when
            // absent) and the id extra, which may be null.
            case "cn.brivovia.modules.message.BoxMsgNotificationBroadcastReceiver.cancel_by_user":
                msgId = intent.getStringExtra("id");
                msgType = intent.getIntExtra("type", 0);
                StatTracker.getInstance().addStat("bx_notify_cancel",
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(msgType),
                        msgId);
                break;//取消
        }
    }
}
