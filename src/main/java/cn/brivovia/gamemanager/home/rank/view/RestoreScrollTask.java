/*
 * Scrolls a rank list back to the row RankFragment saved in onPause, placing it at the top with
 * zero offset, then asks the adapter, if one is set, to rebind all rows.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.support.v7.widget.LinearLayoutManager;

final class RestoreScrollTask implements Runnable {
    final RankGameListFragment f;
    RestoreScrollTask(RankGameListFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void run() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) f.listView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(f.firstVisiblePosition, 0);
        if (f.listView.getAdapter() != null) {
            f.listView.getAdapter().notifyDataSetChanged();
        }
    }
}
