/*
 * Pushes a progress pair for a URL to every remote client in the service host's map. Clients whose
 * call throws RemoteException are logged and removed, so one failed client does not stop delivery
 * to the rest.
 */
package com.norrirel.afu.core.preload;

import android.os.IBinder;
import android.os.RemoteException;

import com.norrirel.afu.core.log.Logger;

import java.util.Iterator;
import java.util.Map;

final class BroadcastProgressTask implements Runnable {
	final String url;
	final int progress;
	final int total;
	final AfuPreloadService.PreloadServiceHost service;

	BroadcastProgressTask(AfuPreloadService.PreloadServiceHost service, String url, int progress,
			int total) {
		this.url = url;
		this.progress = progress;
		this.total = total;
		this.service = service;
	}

	@Override
	public final void run() {
		Iterator<Map.Entry<IBinder, PreloadMessageListener>> iterator = this.service.clients
				.entrySet().iterator();
		while (iterator.hasNext()) {
			PreloadMessageListener listener = iterator.next().getValue();
			try {
				// progress and total are passed through unchanged as two ints; no ratio is
				// computed here.
				listener.onProgress(url, progress, total);
			} catch (RemoteException e) {
				Logger.error(e);
				iterator.remove();
			}
		}
	}
}
