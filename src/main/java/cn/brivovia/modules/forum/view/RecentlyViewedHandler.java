/*
 * Receives message 1 from the scroll listener and records one scroll stat event for the recently
 * viewed list; other message codes are ignored.
 */
package cn.brivovia.modules.forum.view;

import android.os.Handler;
import android.os.Message;

import cn.brivovia.library.stat.tracker.StatTracker;

final class RecentlyViewedHandler extends Handler {
    final RecentlyViewedForumView view;

    RecentlyViewedHandler(RecentlyViewedForumView recentlyViewedForumView) {
        this.view = recentlyViewedForumView;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1) {
            StatTracker.getInstance().addStat("ltsy_rm", "zjll_xzhd");
        }
    }
}
