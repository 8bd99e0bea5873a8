/*
 * Receives next pages of the index list. On success it posts the items to the adapter through
 * AppendItemsTask and tracks timing; on failure it makes the adapter show its load-more error.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.SystemClock;

import cn.brivovia.gamemanager.home.index.model.pojo.IndexPageLoader;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.ArrayList;

final class LoadMoreCallback implements PagingCallback {
    final HomeIndexFragment fragment;
    /**
     * elapsedRealtime at request time, compared below with the time of the answer.
     */
    final long requestStartTime;

    LoadMoreCallback(HomeIndexFragment homeIndexFragment, long startTime) {
        this.fragment = homeIndexFragment;
        this.requestStartTime = startTime;
    }

    @Override // cn.brivovia.library.network.net.model.paging.PagingCallback
    public final void onSuccess(Object result, Object extra) {
        ArrayList arrayList = (ArrayList) result;
        if (this.fragment.isAdded()) {
            this.fragment.handler.post(new AppendItemsTask(this, arrayList));
            StatTracker tracker = StatTracker.getInstance();
            // Elapsed milliseconds as text; for example, a start at 4000 and an answer at 4600
            // give "600".
            String elapsed = Long.valueOf(SystemClock.elapsedRealtime() - this.requestStartTime).toString();
            IndexPageLoader indexPageLoader = this.fragment.pageLoader;
            // The page number is pageInfo.currPage, or -1 when the loader has no page info.
            tracker.addStat("btn_nextpage", "sy", String.valueOf(indexPageLoader.pageInfo != null ? indexPageLoader.pageInfo.currPage : -1), elapsed);
        }
    }

    @Override // cn.brivovia.library.network.net.model.paging.PagingCallback
    public final void onFailure(int errorCode, String errorMessage) {
        if (this.fragment.isAdded()) {
            this.fragment.indexAdapter.showLoadMoreError();
        }
    }
}
