/*
 * Hands a cached next page to NextPageTask's callback, which posts it with the UI thread type
 * after advancing the cursor.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class NextPageResultTask extends ThreadTask {
    final NextPageTask parent;
    final CacheSource.CacheResult result;

    NextPageResultTask(NextPageTask nextPageTask, String str, ThreadType threadType, CacheSource.CacheResult cacheResult) {
        super(str, threadType);
        this.parent = nextPageTask;
        this.result = cacheResult;
    }

    @Override
    public void run() {
        // The Bundle is empty and carries no is_fetch_cache flag.
        this.parent.callback.onResult(this.result.data, new Bundle());
    }
}
