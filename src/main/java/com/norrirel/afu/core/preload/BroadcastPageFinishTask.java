/*
 * Tells each remote client of the service host that a page has finished. Clients whose binder call
 * throws RemoteException are logged and removed from the map.
 */
package com.norrirel.afu.core.preload;

import android.os.IBinder;
import android.os.RemoteException;

import com.norrirel.afu.core.log.Logger;

import java.util.Iterator;
import java.util.Map;

final class BroadcastPageFinishTask implements Runnable {
	final AfuPreloadService.PreloadServiceHost service;
	final String page;

	BroadcastPageFinishTask(AfuPreloadService.PreloadServiceHost service, String page) {
		this.service = service;
		this.page = page;
	}

	@Override
	public final void run() {
		Iterator<Map.Entry<IBinder, PreloadMessageListener>> iterator = service.clients
				.entrySet().iterator();
		while (iterator.hasNext()) {
			PreloadMessageListener listener = iterator.next().getValue();
			try {
				listener.onPageFinish(page);
			} catch (RemoteException e) {
				Logger.error(e);
				// Removing via the iterator lets the walk continue past the dropped entry.
				iterator.remove();
			}
		}
	}
}
