/*
 * Drops a remote listener from the service host's clients map by its binder, the same key
 * AddClientTask uses; a key that is not present leaves the map unchanged.
 */
package com.norrirel.afu.core.preload;

final class RemoveClientTask implements Runnable {
	final AfuPreloadService.PreloadServiceHost service;
	final PreloadMessageListener listener;

	RemoveClientTask(AfuPreloadService.PreloadServiceHost service,
			PreloadMessageListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void run() {
		service.clients.remove(listener.asBinder());
	}
}
