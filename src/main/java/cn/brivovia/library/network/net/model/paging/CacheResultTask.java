/*
 * Hands a cache hit found during a refresh to the refresh task's callback. The task runs on
 * whatever thread type it was built with, and CursorRefreshTask posts it with the UI type.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class CacheResultTask extends ThreadTask {
    final CursorRefreshTask parent;
    final CacheSource.CacheResult result;

    CacheResultTask(CursorRefreshTask cursorRefreshTask, String str, ThreadType threadType, CacheSource.CacheResult cacheResult) {
        super(str, threadType);
        this.parent = cursorRefreshTask;
        this.result = cacheResult;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // This flag lets the callback tell this cache-sourced result apart from a network result.
        bundle.putBoolean("is_fetch_cache", true);
        this.parent.callback.onResult(this.result.data, bundle);
    }
}
