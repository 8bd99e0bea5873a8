/*
 * Holds at most one pending game JSON behind the singleton's monitor: the static helpers lock the
 * instance explicitly and the instance methods are synchronized on it. startQuickDownload turns
 * the JSON into a DownloadRecord and starts DownloadService with it, but keeps the JSON, so
 * isQuickDownload stays true for that game until onTaskCanceled or a new setDownloadJson replaces
 * it.
 */
package cn.brivovia.gamemanager.yz.biz.quickdown;

import android.content.Intent;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;

import org.json.JSONObject;

/**
 * Quick-download builds (R.string.is_quick_download) download one game right after the first
 * start: the page hands over its JSON (setDownloadJson), startQuickDownload queues it.
 */
public class QuickDownloadManager {

    private static final QuickDownloadManager instance = new QuickDownloadManager();

    private JSONObject downloadJson;

    public static QuickDownloadManager getInstance() {
        return instance;
    }

    public synchronized void setDownloadJson(JSONObject json) {
        downloadJson = json;
    }

    /** Whether gameId is the game of the pending quick download. */
    public static boolean isQuickDownload(int gameId) {
        synchronized (instance) {
            // optInt gives 0 when gameId is missing, so a JSON without that key matches game id 0.
            return instance.downloadJson != null && instance.downloadJson.optInt("gameId") == gameId;
        }
    }

    /** A cancelled quick download is not started again. */
    public static void onTaskCanceled(int gameId) {
        synchronized (instance) {
            if (instance.downloadJson != null && instance.downloadJson.optInt("gameId") == gameId) {
                instance.downloadJson = null;
            }
        }
    }

    public synchronized void startQuickDownload() {
        if (downloadJson == null) {
            return;
        }
        DownloadRecord record = new DownloadRecord();
        record.gameId = downloadJson.optInt("gameId");
        record.pkgName = downloadJson.optString("pkgName");
        record.appName = downloadJson.optString("appName");
        record.appUrl = downloadJson.optString("downloadUrl");
        record.appIconUrl = downloadJson.optString("iconUrl");
        BrivoViaClientApplication app = BrivoViaClientApplication.getInstance();
        // The record travels as an intent extra, so DownloadRecord must be Parcelable or
        // Serializable for this putExtra to compile.
        app.startService(new Intent(app, DownloadService.class).putExtra("downloadRecord", record));
    }
}
