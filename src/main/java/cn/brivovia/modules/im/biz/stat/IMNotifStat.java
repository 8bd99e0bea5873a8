/*
 * Sends one IM-notification record to the shared StatTracker under the "im_notif" key; the private
 * constructor leaves only the static method.
 */
package cn.brivovia.modules.im.biz.stat;

import cn.brivovia.library.stat.tracker.StatTracker;

/**
 * Stats of the IM notifications: which kind of notif, where it came from, what happened to it.
 */
public final class IMNotifStat {

    private IMNotifStat() {
    }

    public static void stat(int notifType, int from, int step, int count) {
        StatTracker.getInstance().addStat("im_notif", notifType, from, step, count);
    }
}
