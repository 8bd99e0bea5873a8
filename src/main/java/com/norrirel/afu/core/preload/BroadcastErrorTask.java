/*
 * Forwards an error for a URL, with its code and message, to each remote client in the service
 * host's map. A client whose call throws RemoteException is logged and taken out of the map.
 */
package com.norrirel.afu.core.preload;

import android.os.IBinder;
import android.os.RemoteException;

import com.norrirel.afu.core.log.Logger;

import java.util.Iterator;
import java.util.Map;

final class BroadcastErrorTask implements Runnable {
	final String url;
	final int errorCode;
	final String message;
	final AfuPreloadService.PreloadServiceHost service;

	BroadcastErrorTask(AfuPreloadService.PreloadServiceHost service, String url, int errorCode,
			String message) {
		this.service = service;
		this.url = url;
		this.errorCode = errorCode;
		this.message = message;
	}

	@Override
	public final void run() {
		Iterator<Map.Entry<IBinder, PreloadMessageListener>> iterator = service.clients
				.entrySet().iterator();
		while (iterator.hasNext()) {
			PreloadMessageListener listener = iterator.next().getValue();
			try {
				listener.onError(url, errorCode, message);
			} catch (RemoteException e) {
				Logger.error(e);
				// Iterator removal lets the loop delete the current entry and carry on with the
				// remaining clients.
				iterator.remove();
			}
		}
	}
}
