/*
 * Runnable that PreloadHelper.onCancel builds with the cancelled URL; its run walks the helper's
 * listener list on the thread that runs it.
 */
package com.norrirel.afu.core.preload;

final class NotifyCancelTask implements Runnable {
    final PreloadHelper helper;
    final String page;

    NotifyCancelTask(PreloadHelper helper, String page) {
        this.helper = helper;
        this.page = page;
    }

    @Override
    public final void run() {
        for (PreloadHelper.PreloadListener listener : helper.listeners) {

        }
    }
}
