/*
 * Reports two message stats through StatTracker: an entry stat naming the screen the user came
 * from, and a receipt event carrying receive and send times.
 */
package cn.brivovia.modules.message;

import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.brivovia.framework.adapter.BaseActivityWrapper;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;

/**
 * Message Stat tools
 */
public final class MessageStats {

    public static void reportMessageEntry() {
        Activity topActivity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        // Nothing is recorded unless the current activity is a BaseActivityWrapper; the stat then
        // holds the current fragment's simple class name and y or n for login state.
        if (topActivity != null && topActivity instanceof BaseActivityWrapper) {
            Fragment topFragment = ((BaseActivityWrapper) topActivity).getCurrentFragment();
            StatTracker.getInstance().addStat("btn_entermsgbox", topFragment.getClass().getSimpleName(),
                    AccountSession.getInstance().isLogin()?"y":"n", "");
        }
    }


    public static void reportMessageReceive(String statId, String rcvUcId, String msgId, String msgData, long rcvTime, long sendTime) {
        StatEvent.Builder builder = new StatEvent.Builder(statId);
        builder.firstArg = rcvUcId;
        builder.secondArg = msgId;
        builder.thirdArg = msgData;
        // The three positional arguments go first, and the two times are attached as named
        // receive_time and send_time values in decimal strings.
        StatEvent event = builder
                .put("receive_time", String.valueOf(rcvTime))
                .put("send_time", String.valueOf(sendTime))
                .build();
        StatTracker.getInstance().addEvent(event);
    }
}
