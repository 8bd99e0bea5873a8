/*
 * Runnable that PreloadHelper.onPageFinish posts to carry the finished URL to the main thread,
 * where run walks the helper's listener list.
 */
package com.norrirel.afu.core.preload;

final class NotifyPageFinishTask implements Runnable {
    final PreloadHelper helper;
    final String page;

    NotifyPageFinishTask(PreloadHelper helper, String page) {
        this.helper = helper;
        this.page = page;
    }

    @Override
    public final void run() {
        for (PreloadHelper.PreloadListener listener : helper.listeners) {

        }
    }
}
