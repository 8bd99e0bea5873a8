/*
 * Last step of the show sequence posted by ShowTabRunnable: makes the host's result root visible,
 * since 0 equals View.VISIBLE; the host must implement SearchResultCallback.
 */
package cn.brivovia.search.result.multi;

import cn.brivovia.search.result.SearchResultCallback;

/**
 * 显示搜索结果页
 */
final class DelayedShowRunnable implements Runnable {

    final ShowTabRunnable task;

    DelayedShowRunnable(ShowTabRunnable showTabRunnable) {
        this.task = showTabRunnable;
    }

    @Override
    public void run() {
        if (this.task.presenter.host != null)
            ((SearchResultCallback) this.task.presenter.host).selectPosition(0);
    }
}
