/*
 * Debounces scrolling: each scroll step toward the end of the list (dx above 0) drops any pending
 * message 1 and reschedules it 100 ms later. The stat is therefore sent once such scrolling has
 * paused for 100 ms.
 */
package cn.brivovia.modules.forum.view;

import android.support.v7.widget.RecyclerView;

final class RecentlyViewedScrollListener extends RecyclerView.OnScrollListener {
    final RecentlyViewedForumView view;

    RecentlyViewedScrollListener(RecentlyViewedForumView recentlyViewedForumView) {
        this.view = recentlyViewedForumView;
    }

    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (i > 0) {
            this.view.handler.removeMessages(1);
            this.view.handler.sendEmptyMessageDelayed(1, 100);
        }
    }
}
