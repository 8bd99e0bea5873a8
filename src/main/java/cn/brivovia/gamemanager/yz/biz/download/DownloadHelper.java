/*
 * Listens on the event bus for completed and paused downloads and writes each event's record into
 * the download list with the new state, the byte counts and the current time. init must be called
 * once before any event reaches this listener.
 */
package cn.brivovia.gamemanager.yz.biz.download;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/** Keeps the download list in step with the download events of the main process. */
public class DownloadHelper implements DownloadListener {

    public void init() {
        BrivoViaClientApplication.getInstance().getEventBus().register(EventType.DOWNLOAD_EVENT_COMPLETE, this);
        BrivoViaClientApplication.getInstance().getEventBus().register(EventType.DOWNLOAD_EVENT_PAUSE, this);
    }

    @Override
    public void onDownloadEvent(DownloadEvent event) {
        // Events with any other payload are ignored, so the cast below cannot fail.
        if (!(event.data instanceof DownloadRecord)) {
            return;
        }
        DownloadRecord r = (DownloadRecord) event.data;
        // Only the two registered types arrive here, so every type other than complete is treated
        // as paused.
        int state = event.type == EventType.DOWNLOAD_EVENT_COMPLETE ? DownloadRecord.STATE_COMPLETE
                : DownloadRecord.STATE_PAUSED;
        ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).updateRecord(r.gameId, r.pkgName,
                r.downloadedBytes, r.fileLength, state, System.currentTimeMillis());
    }
}
