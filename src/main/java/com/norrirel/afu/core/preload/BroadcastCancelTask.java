/*
 * Sends a cancel for a URL to every registered remote client of the preload service host. Any
 * client whose call throws RemoteException is logged and dropped from the map, so later broadcasts
 * skip it.
 */
package com.norrirel.afu.core.preload;

import android.os.IBinder;
import android.os.RemoteException;

import com.norrirel.afu.core.log.Logger;

import java.util.Iterator;
import java.util.Map;

final class BroadcastCancelTask implements Runnable {
    final AfuPreloadService.PreloadServiceHost service;
    final String url;

    BroadcastCancelTask(AfuPreloadService.PreloadServiceHost service, String url) {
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
                listener.onCancel(url);
            } catch (RemoteException e) {
                Logger.error(e);
                // Removing through the iterator keeps the walk valid while the failed client is
                // pruned from the map.
                iterator.remove();
            }
        }
    }
}
