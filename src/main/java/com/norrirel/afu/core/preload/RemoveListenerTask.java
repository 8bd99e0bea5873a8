/*
 * Takes an in-process listener off PreloadHelper's list; List.remove uses equals and removes only
 * the first match, and a missing listener changes nothing.
 */
package com.norrirel.afu.core.preload;

public final class RemoveListenerTask implements Runnable {
    final PreloadHelper helper;
    final PreloadHelper.PreloadListener listener;

    public RemoveListenerTask(PreloadHelper helper, PreloadHelper.PreloadListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void run() {
        helper.listeners.remove(listener);
    }
}
