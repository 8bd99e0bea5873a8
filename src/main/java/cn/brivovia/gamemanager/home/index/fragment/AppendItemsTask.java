/*
 * Runs on the fragment's handler to add a loaded next page to the index adapter. When the page
 * loader then reports no further pages, it also appends an empty list, the same step
 * HomeIndexLoadCallback takes after the first page.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import java.util.ArrayList;

final class AppendItemsTask implements Runnable {
    final LoadMoreCallback callback;
    final ArrayList items;

    AppendItemsTask(LoadMoreCallback loadMoreCallback, ArrayList arrayList) {
        this.callback = loadMoreCallback;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.fragment.indexAdapter.appendItems(this.items);
        if (!this.callback.fragment.pageLoader.hasMorePages()) {
            this.callback.fragment.indexAdapter.appendItems(new ArrayList());
        }
    }
}
