/*
 * Calls onReady on every in-process listener; it is posted once the helper has registered itself
 * with a newly connected service.
 */
package com.norrirel.afu.core.preload;

final class NotifyReadyTask implements Runnable {

	final PreloadHelper helper;

	NotifyReadyTask(PreloadHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		for (PreloadHelper.PreloadListener listener : helper.listeners) {
			listener.onReady();
		}
	}

}
