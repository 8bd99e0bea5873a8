/*
 * Registers an in-process PreloadListener with PreloadHelper, then either reports ready at once
 * when the helper already holds a live service binder, or starts a single bind to the preload
 * service.
 */
package com.norrirel.afu.core.preload;

public final class AddListenerTask implements Runnable {
	final PreloadHelper helper;
	final PreloadHelper.PreloadListener listener;

	public AddListenerTask(PreloadHelper pHelper, PreloadHelper.PreloadListener pListener) {
		this.helper = pHelper;
		this.listener = pListener;
	}

	@Override
	public final void run() {
		if (!helper.listeners.contains(listener)) {
			helper.listeners.add(listener);

			// A null service or a dead binder falls through to the bind step; only a live binder
			// gets the immediate onReady.
			if (null == helper.service || !helper.service.asBinder().isBinderAlive()) {
            } else {
                listener.onReady();
                return;
            }

			// The binding flag is cleared in onServiceConnected, so repeated adds before the
			// connection open one bind only.
			if (!helper.binding) {
				helper.binding = true;
				helper.connection = helper.new PreloadConnection();
				AfuPreloadService.bind(helper.context, helper.connection);
			}
		}
	}
}
