/*
 * Tells each remote client of the service host that loading of a URL has started. A client whose
 * call throws RemoteException is logged and pruned from the map.
 */
package com.norrirel.afu.core.preload;

import android.os.IBinder;
import android.os.RemoteException;

import com.norrirel.afu.core.log.Logger;

import java.util.Iterator;
import java.util.Map;

final class BroadcastPageStartTask implements Runnable {
	final AfuPreloadService.PreloadServiceHost service;
	final String url;

	BroadcastPageStartTask(AfuPreloadService.PreloadServiceHost service, String url) {
		this.service = service;
		this.url = url;
	}

	@Override
	public final void run() {
		Iterator<Map.Entry<IBinder, PreloadMessageListener>> iterator = service.clients
				.entrySet().iterator();
		while (iterator.hasNext()) {
			PreloadMessageListener listener = iterator.next().getValue();
			try {
				listener.onPageStart(url);
			} catch (RemoteException e) {
				Logger.error(e);
				// Iterator removal keeps the loop valid after the failed client is dropped.
				iterator.remove();
			}
		}
	}
}
