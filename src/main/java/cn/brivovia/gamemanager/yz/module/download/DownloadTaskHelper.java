/*
 * Static entry points that look up download records through DownloadListDao and pass them to the
 * running DownloadService instance. Every method that uses DownloadService.instance does nothing
 * while it is null. startDownload instead creates the record if needed and starts the service with
 * an Intent.
 */
package cn.brivovia.gamemanager.yz.module.download;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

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
            // Only records with fileType 0 are queued again; others in state 9 stay stopped.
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
        // Every other state is queued, so the one call works as both pause and start.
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
        // True when the DAO reports records left in an active state; nothing here changes them.
        return ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).hasActiveRecords();
    }

    /**
     * A page's download button: the game of the call's gameInfo ({"key": {gameId, pkgName}, "base":
     * {name, iconUrl}, "pkg": {"apk": {downloadUrl, versionCode, versionName}}}) joins the download
     * list (once) and the download service queues it.
     */
    public static void startDownload(WebView webView, JSONObject json, boolean addQueue) throws JSONException {
        JSONObject gameInfo = json.getJSONObject("gameInfo");
        JSONObject key = gameInfo.getJSONObject("key");
        DownloadListDao dao = (DownloadListDao) ModelLocator.get(DownloadListDao.class);
        // An existing record is reused as is, so a repeated click neither inserts a duplicate nor
        // updates it from the new JSON.
        DownloadRecord record = dao.findRecord(key.getInt("gameId"), key.getString("pkgName"));
        if (record == null) {
            record = new DownloadRecord();
            record.gameId = key.getInt("gameId");
            record.pkgName = key.getString("pkgName");
            JSONObject base = gameInfo.optJSONObject("base");
            JSONObject pkg = gameInfo.optJSONObject("pkg");
            JSONObject apk = pkg == null ? null : pkg.optJSONObject("apk");
            // Missing base or apk objects leave the optional fields null; the name falls back to
            // the package name.
            record.appName = base == null ? record.pkgName : base.optString("name", record.pkgName);
            record.appIconUrl = base == null ? null : base.optString("iconUrl", null);
            record.appUrl = apk == null ? null : apk.optString("downloadUrl", null);
            record.versionCode = apk == null ? null : apk.optString("versionCode", null);
            record.versionName = apk == null ? null : apk.optString("versionName", null);
            // getName keeps only the last path segment of pkgName, so the APK is written directly
            // in the storage directory; for example, pkgName a.b.c becomes a.b.c.apk there.
            record.appDestPath = new File(ActionUtils.getStorageDir(webView.getContext()),
                    new File(record.pkgName).getName() + ".apk").getAbsolutePath();
            // New records are stored paused with the current time; starting them is left to the
            // service started below.
            record.state = DownloadRecord.STATE_PAUSED;
            record.timestamp = System.currentTimeMillis();
            dao.insert(record);
        }
        Context context = webView.getContext().getApplicationContext();
        // The record goes to the service as an extra whether it was just inserted or already
        // stored, with addQueue passed through unchanged.
        context.startService(new Intent(context, DownloadService.class).putExtra("downloadRecord", record)
                .putExtra("addQueue", addQueue));
    }

    /** Stops the game's running download. */
    public static void stopDownload(int gameId, String pkgName, boolean byUser, JSONObject json) {
        DownloadService service = DownloadService.instance;
        DownloadRecord r = ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).findRecord(gameId, pkgName);
        // A game without a record, or a call while the service is not running, is ignored.
        if (service != null && r != null) {
            service.cancelTask(r);
        }
    }

    /** Starts the game's stopped download again. */
    public static void resumeDownload(int gameId, String pkgName, JSONObject json) {
        DownloadService service = DownloadService.instance;
        if (service != null) {
            // Unlike toggleTask, this queues without checking that a record exists.
            service.queueTask(gameId, pkgName, true, false);
        }
    }
}
