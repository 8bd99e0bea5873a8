/*
 * Runnable that PreloadHelper.onError builds with the URL, error code and message, carrying them
 * to the main thread, where run walks the helper's listeners.
 */
package com.norrirel.afu.core.preload;

final class NotifyErrorTask implements Runnable {
	final PreloadHelper helper;
	final String url;
	final int errorCode;
	final String message;

	NotifyErrorTask(PreloadHelper helper, String url, int errorCode,
			String message) {
		this.helper = helper;
		this.url = url;
		this.errorCode = errorCode;
		this.message = message;
	}

	@Override
	public final void run() {
		for (PreloadHelper.PreloadListener listener : helper.listeners) {

		}
	}
}
