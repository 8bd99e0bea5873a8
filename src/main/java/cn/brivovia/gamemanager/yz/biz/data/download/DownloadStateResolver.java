/*
 * Picks a game's button state code by asking the package manager first and reading the download
 * list only when the package is absent, so an installed game always wins over any download record.
 */
package cn.brivovia.gamemanager.yz.biz.data.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;

/**
 * The state a page shows on a game's button: "300" installed (open), "301" an older version is
 * installed (update), "200" downloading, "201" waiting, "202" paused, "203" downloaded (install),
 * "1" not downloaded.
 */
public class DownloadStateResolver {

    public static String getStateText(Context context, int gameId, String pkgName, int versionCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            // Compares the installed versionCode with the wanted one: installed 5 against wanted 5
            // gives "300", while installed 4 against wanted 5 gives "301".
            return info.versionCode >= versionCode ? "300" : "301";
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        DownloadRecord record = ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).findRecord(gameId, pkgName);
        if (record == null) {
            return "1";
        }
        switch (record.state) {
            case DownloadRecord.STATE_DOWNLOADING:
                return "200";
            case 8:
                return "201";
            case DownloadRecord.STATE_COMPLETE:
                return "203";
            // Every other record state, including any state with no case of its own here, is shown
            // as paused.
            default:
                return "202";
        }
    }
}
