/*
 * Keeps listeners per EventType and calls each one with a DownloadEvent built from post's
 * arguments. Registration and lookup share the object's lock, but listeners run outside it.
 */
package cn.brivovia.gamemanager.yz.module.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The client's event bus. Listeners register per event type; post with mode 1 delivers on the
 * calling thread, any other mode delivers on the main thread.
 */
public class DownloadEventBus {

    private final Map<EventType, List<DownloadListener>> listeners =
            new EnumMap<EventType, List<DownloadListener>>(EventType.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void register(EventType type, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<DownloadListener>();
            listeners.put(type, list);
        }
        // A listener registered twice for one type is kept once, so it gets each event once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(EventType type, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized void unregister(DownloadListener listener) {
        for (List<DownloadListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void post(EventType type, Object data, int mode) {
        post(type, data, mode, null);
    }

    /** Posts an event raised by source (the web view of the page that asked). */
    public void post(EventType type, Object data, int mode, Object source) {
        final DownloadEvent event = new DownloadEvent(type, data, source);
        // Mode 1 calls listeners before post returns. Other modes queue on the main looper, so the
        // listeners called are those registered when the runnable runs, not when post was called.
        if (mode == 1) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(DownloadEvent event) {
        List<DownloadListener> targets;
        synchronized (this) {
            List<DownloadListener> list = listeners.get(event.type);
            // An event of a type nobody registered for is dropped.
            if (list == null) {
                return;
            }
            // Listeners are called on a copy taken under the lock, so one may register or
            // unregister during delivery without a ConcurrentModificationException. Such changes
            // take effect from the next event.
            targets = new ArrayList<DownloadListener>(list);
        }
        for (DownloadListener listener : targets) {
            listener.onDownloadEvent(event);
        }
    }
}
