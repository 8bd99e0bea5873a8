/*
 * Adds a remote preload listener to the service host's clients map, keyed by its binder, as a
 * Runnable so the caller chooses which thread changes the map; a binder already present keeps its
 * first entry.
 */
package com.norrirel.afu.core.preload;

import android.os.IBinder;

final class AddClientTask implements Runnable {
    final AfuPreloadService.PreloadServiceHost service;
    final PreloadMessageListener listener;

    AddClientTask(AfuPreloadService.PreloadServiceHost service, PreloadMessageListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void run() {
        IBinder binder = this.listener.asBinder();

        if (!this.service.clients.containsKey(binder)) {
            this.service.clients.put(binder, listener);
        }
    }
}
