package cn.brivovia.gamemanager.yz.module.download;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;

/** Download-list upkeep the application runs when it starts. */
public class DownloadTaskHelper {

    /**
     * At start-up no download can be running yet, so records still marked queued or running
     * were left by a killed process and must be migrated.
     */
    public static boolean needsMigration() {
        return ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).hasActiveRecords();
    }
}
