/*
 * Runnable that PreloadHelper.onProgress creates to carry the URL, progress and total to the main
 * thread, where run walks the helper's listener list.
 */
package com.norrirel.afu.core.preload;

final class NotifyProgressTask implements Runnable {
	final PreloadHelper helper;
	final String url;
	final int progress;
	final int total;

	NotifyProgressTask(PreloadHelper helper, String url, int progress, int total) {
		this.helper = helper;
		this.url = url;
		this.progress = progress;
		this.total = total;
	}

	@Override
	public final void run() {
		for (PreloadHelper.PreloadListener listener : helper.listeners) {

		}
	}
}
