/*
 * Loads the page after the current cursor. With a CacheSource, any non-null cached result is used
 * and the cursor advanced from it; otherwise NextPageCallback fetches from the network and also
 * saves the page. Without a CacheSource, the request goes through LoadCallback.
 */
package cn.brivovia.library.network.net.model.paging;

import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class NextPageTask extends ThreadTask {
    final CursorDataLoader owner;
    final PageParams params;
    final ResultCallback callback;

    NextPageTask(CursorDataLoader cursorDataLoader, ThreadType threadType, TaskPriority priority, PageParams pageParams, ResultCallback resultCallback) {
        super(threadType, priority);
        this.owner = cursorDataLoader;
        this.params = pageParams;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        CacheSource cacheSource = this.params.getCacheSource();
        if (cacheSource != null) {
            CacheSource.CacheResult cacheResult = cacheSource.load(this.params, this.params.itemClass);
            // Any non-null result is accepted; the cached flag that the refresh path checks is not
            // consulted here.
            if (cacheResult != null) {
                // The cursor moves on the worker thread before the UI post, so a following
                // loadNextPage uses the position after this page.
                this.owner.getCursorCache().updateCursor(cacheResult.data);
                TaskExecutor.post(new NextPageResultTask(this, "RequestCursorDataLoader[nextPage#run]", ThreadType.UI, cacheResult));
                return;
            }
            new RequestLoader(this.params).load(new NextPageCallback(this.owner, cacheSource, this.params, this.callback));
            return;
        }
        new RequestLoader(this.params).load(new LoadCallback(this.owner, this.callback));
    }
}
