/*
 * Process-wide listener. The first register call subscribes it to the state-change event. For each
 * event, it copies the event's record onto every live wrapper whose game id and package name
 * match. The list is copy-on-write, so registering during an event does not disturb the loop, and
 * cleared references are removed as they are met.
 */
package cn.brivovia.gamemanager.download;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Keeps the download record of the registered wrappers current: each state change of a game's
 * download ("base_biz_download_event_state_change") is set on the wrappers of that game. Wrappers
 * are held weakly, so a registered item goes away with its screen.
 */
public final class DownloadItemRegistry implements EventListener {
    private static final DownloadItemRegistry INSTANCE = new DownloadItemRegistry();

    private final CopyOnWriteArrayList<WeakReference<DownLoadItemDataWrapper>> wrappers = new CopyOnWriteArrayList<>();
    /**
     * Read and set only inside the synchronized register, so the event subscription happens once.
     */
    private boolean listening;

    private DownloadItemRegistry() {
    }

    public static DownloadItemRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(DownLoadItemDataWrapper wrapper) {
        if (!listening) {
            EventCenter.getInstance().getEnvironment().registerNotification("base_biz_download_event_state_change", this);
            listening = true;
        }
        // Duplicates are not checked; a wrapper registered twice receives each record twice.
        wrappers.add(new WeakReference<>(wrapper));
    }

    @Override
    public void onNotify(EventMessage message) {
        DownloadRecord record = message.bundle == null ? null : (DownloadRecord) message.bundle.getParcelable("download_record");
        // Events without a record, and records of any other type, change no wrapper.
        if (record == null || record.type != 0) {
            return;
        }
        for (Iterator<WeakReference<DownLoadItemDataWrapper>> it = wrappers.iterator(); it.hasNext(); ) {
            WeakReference<DownLoadItemDataWrapper> ref = it.next();
            DownLoadItemDataWrapper wrapper = ref.get();
            if (wrapper == null) {
                // Removing through the list rather than the iterator is possible because a
                // copy-on-write iterator walks a snapshot.
                wrappers.remove(ref);
            } else if (wrapper.getGame() != null && wrapper.getGameId() == record.gameId
                    && record.pkgName != null && record.pkgName.equals(wrapper.getGame().getPackageName())) {
                // Both id and package must match, so the same game id with a different package is
                // left alone.
                wrapper.setDownloadRecord(record);
            }
        }
    }
}
