/*
 * Runs a refresh. When the params carry a CacheSource, a cached page is served unless a forced
 * refresh or a missing or non-cached result sends the request to the network. On that network
 * path, RefreshCallback later replaces the stored page. Without a CacheSource, it fetches through
 * LoadCallback.
 */
package cn.brivovia.library.network.net.model.paging;

import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class CursorRefreshTask extends ThreadTask {
    final CursorDataLoader owner;
    final PageParams params;
    final boolean refresh;
    final ResultCallback callback;

    CursorRefreshTask(CursorDataLoader cursorDataLoader, ThreadType threadType, TaskPriority priority, PageParams pageParams, boolean flag, ResultCallback resultCallback) {
        super(threadType, priority);
        this.owner = cursorDataLoader;
        this.params = pageParams;
        this.refresh = flag;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        CacheSource cacheSource = this.params.getCacheSource();
        if (cacheSource != null) {
            CacheSource.CacheResult cacheResult = cacheSource.load(this.params, this.params.itemClass);
            // The network is used whenever forceRefresh is set, load returned null, or the result
            // is not marked cached; only a real cached hit skips the request.
            if (this.refresh || cacheResult == null || !cacheResult.cached) {
                new RequestLoader(this.params).load(new RefreshCallback(this.owner, cacheSource, this.params, this.callback));
                return;
            } else {
                // The cached data reaches the callback through CacheResultTask, which marks it as
                // cache-sourced.
                TaskExecutor.post(new CacheResultTask(this, "RequestCursorDataLoader[refresh#call]", ThreadType.UI, cacheResult));
                return;
            }
        }
        new RequestLoader(this.params).load(new LoadCallback(this.owner, this.callback));
    }
}
