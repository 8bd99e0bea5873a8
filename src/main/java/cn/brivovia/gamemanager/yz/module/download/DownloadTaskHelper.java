package cn.brivovia.gamemanager.yz.module.download;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;

/** Download-list upkeep and the download actions of the notification buttons. */
public class DownloadTaskHelper {

    /** Downloads stopped by a network cut (state 9) start again once Wi-Fi is back. */
    public static void onWifiConnected() {
        DownloadService service = DownloadService.instance;
        if (service == null) {
            return;
        }
        for (Object o : ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).getRecords()) {
            DownloadRecord r = (DownloadRecord) o;
            if (r.state == 9 && r.fileType == 0) {
                service.queueTask(r.gameId, r.pkgName, true, false);
            }
        }
    }

    /** Pauses the game's download when it runs, otherwise starts it. */
    public static void toggleTask(int gameId, String pkgName) {
        DownloadService service = DownloadService.instance;
        DownloadRecord r = ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).findRecord(gameId, pkgName);
        if (service == null || r == null) {
            return;
        }
        if (r.state == DownloadRecord.STATE_DOWNLOADING) {
            service.cancelTask(r);
        } else {
            service.queueTask(gameId, pkgName, true, false);
        }
    }

    /**
     * At start-up no download can be running yet, so records still marked running
     * were left by a killed process and must be migrated.
     */
    public static boolean needsMigration() {
        return ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).hasActiveRecords();
    }
}
