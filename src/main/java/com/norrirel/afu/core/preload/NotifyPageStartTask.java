/*
 * Delivers a page-start URL to every in-process PreloadListener; PreloadHelper.onPageStart sends
 * it through runOnMainThread, so listeners are called on the main thread.
 */
package com.norrirel.afu.core.preload;

final class NotifyPageStartTask implements Runnable {
    final PreloadHelper helper;
    final String page;

    NotifyPageStartTask(PreloadHelper helper, String page) {
        this.helper = helper;
        this.page = page;
    }

    @Override
    public final void run() {
        for (PreloadHelper.PreloadListener listener : helper.listeners) {
            listener.onPageStart(this.page);
        }
    }
}
