/*
 * Entry point for cursor-based paging. refresh and loadNextPage each check the callback, build
 * page params from the shared CursorCache, and run a task on the IO thread type at higher
 * priority. Those tasks read a CacheSource or fetch from the network. They advance the cursor
 * through the same CursorCache and report back through the callback.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;

import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.TaskPool;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.check.ArgumentChecker;

public class CursorDataLoader<T> implements Continuation<T, Bundle> {

    private final static String TAG = CursorDataLoader.class.getSimpleName();

    /**
     * Shared by every loader. The refresh and next-page callbacks use it to write fetched pages to
     * the cache source away from the calling path.
     */
    static TaskPool threadPool = new TaskPool(8);

    private CursorCache loader;

    public CursorDataLoader(PageParams pageParams) {
        this.loader = new CursorCache(pageParams);
    }

    @Override
    public final CursorCache getCursorCache() {
        // Created lazily with no page params if the field is null; the constructor normally sets
        // it.
        if (this.loader == null) {
            this.loader = new CursorCache();
        }
        return this.loader;
    }

    @Override
    public final void refresh(ResultCallback<T, Bundle> resultCallback, boolean forceRefresh) {
        ArgumentChecker.checkNotNull(resultCallback);
        CursorCache cursor = getCursorCache();
        getCursorCache();
        // Refresh passes an empty cursor instead of the stored one, unlike loadNextPage.
        // forceRefresh is passed on so the task can decide whether cached data is acceptable.
        TaskExecutor.execute(new CursorRefreshTask(this, ThreadType.IO, TaskPriority.HIGHER, cursor.createParams(""), forceRefresh, resultCallback));
    }

    @Override
    public final void loadNextPage(ResultCallback<T, Bundle> resultCallback) {
        ArgumentChecker.checkNotNull(resultCallback);
        // Uses the cursor stored by the last updateCursor so the request continues from there.
        TaskExecutor.execute(new NextPageTask(this, ThreadType.IO, TaskPriority.HIGHER, getCursorCache().createParams(getCursorCache().getCursor()), resultCallback));
    }

    @Override
    public int hashCode() {
        // The hash follows the CursorCache, so two loaders hash alike only when their caches do.
        return getCursorCache().hashCode();
    }

    @Override
    public final String getKey() {
        return getCursorCache().params.toString();
    }
}
