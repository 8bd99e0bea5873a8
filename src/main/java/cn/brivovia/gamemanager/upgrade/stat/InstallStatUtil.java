/*
 * Tracks where each game install came from and reconciles install statistics at startup. The
 * install source is kept as one JSON object string in preferences under
 * "sp_key_install_game_from", keyed by the game id as text, for example saving game 123 from
 * "home" on an empty value gives {"123":"home"}. correctInstallStats scans the stored download
 * records in state 3, checks each against the installed package, and for a matching apk reports
 * the install, removes its source entry and queues an InstallStatCorrectTask. The singleton holds
 * no state of its own; every other method is static.
 */
package cn.brivovia.gamemanager.upgrade.stat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.download.DownloadStatHelper;
import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.install.InstallManager;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallStatUtil {
    private static volatile InstallStatUtil instance = null;

    /**
     * Double-checked locking. volatile makes the published instance visible, and the lock is
     * InstallManager.class, shared with any code locking on that class.
     */
    public static InstallStatUtil getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallStatUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Read-modify-write of the whole JSON string: a second call such as saving game 45 from
     * "search" gives {"123":"home","45":"search"}, and saving an existing id replaces its value.
     */
    public static void saveInstallGameFrom(int gameId, String from) {
        JSONObject jSONObject;
        String saved = AppEnvironment.getInstance().getPreferences().getString("sp_key_install_game_from", "");
        if (TextUtils.isEmpty(saved)) {
            jSONObject = new JSONObject();
        } else {
            try {
                jSONObject = new JSONObject(saved);
            } catch (JSONException e) {
                StatLog.error(e.toString());
                // A stored value that is not valid JSON is logged and left as it is; nothing new
                // is written until it can be parsed.
                jSONObject = null;
            }
        }
        if (jSONObject != null) {
            try {
                jSONObject.put(String.valueOf(gameId), from);
                AppEnvironment.getInstance().getPreferences().putString("sp_key_install_game_from", jSONObject.toString());
            } catch (JSONException e2) {
                StatLog.error(e2.toString());
            }
        }
    }

    /**
     * When nothing is stored, parsing the empty string throws, so the error is logged and
     * preferences stay untouched; an id that is not present leaves the object unchanged.
     */
    public static void removeInstallGameFrom(int gameId) {
        String saved = AppEnvironment.getInstance().getPreferences().getString("sp_key_install_game_from", "");
        try {
            JSONObject jSONObject = new JSONObject(saved);
            jSONObject.remove(String.valueOf(gameId));
            AppEnvironment.getInstance().getPreferences().putString("sp_key_install_game_from", jSONObject.toString());
        } catch (JSONException e) {
            StatLog.error(e.toString());
        }
    }

    /**
     * Returns the empty string both when the id has no entry (optString default) and when nothing
     * or unparseable text is stored.
     */
    public static String getInstallGameFrom(int gameId) {
        String saved = AppEnvironment.getInstance().getPreferences().getString("sp_key_install_game_from", "");
        String str = "";
        try {
            JSONObject jSONObject = new JSONObject(saved);
            return jSONObject.optString(String.valueOf(gameId));
        } catch (JSONException e) {
            StatLog.error(e.toString());
            return str;
        }
    }

    /**
     * Runs on the caller's thread and does the package lookups synchronously; only the follow-up
     * message is handed to TaskExecutor.
     */
    public static void correctInstallStats() {
        StatLog.debug("InstallStat### correct begin");
        ArrayList arrayList = new ArrayList();
        for (DownloadRecord downloadRecord : InstanceCache.getOrCreate(DownloadRecordStorage.class).getAllRecords().values()) {
            if (downloadRecord.downloadState == 3) {
                arrayList.add(downloadRecord);
            }
        }
        if (arrayList.size() > 0) {
            StatLog.debug("InstallStat### has %d games complete", Integer.valueOf(arrayList.size()));
            PackageManager packageManager = BrivoViaClientApplication.getInstance().getPackageManager();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                DownloadRecord record = (DownloadRecord) it.next();
                PackageInfo packageInfo = null;
                String pkgName = record.pkgName;
                try {
                    // A package that is not installed makes this lookup throw; the error is logged
                    // and the record is skipped.
                    packageInfo = packageManager.getPackageInfo(pkgName, 0);
                } catch (Exception e) {
                    StatLog.error(e.toString());
                }
                boolean matched = packageInfo != null;
                if (matched) {
                    StatLog.debug("InstallStat###  %s has installed", record.appName);
                    File file = new File(packageInfo.applicationInfo.sourceDir);
                    // Installed apk must match the downloaded file size and version
                    if (file.length() == record.fileLength && packageInfo.versionCode == record.versionCode) {
                        matched = true;
                    } else {
                        matched = false;
                    }
                    if (matched) {
                        StatLog.debug("InstallStat###  %s is our game, need report", record.appName);
                        DownloadStatHelper.reportInstalled(record, "start_up", false);
                        getInstance();
                        removeInstallGameFrom(record.gameId);
                        // Each confirmed record gets its own task on the UI thread type, named the
                        // same for every record.
                        TaskExecutor.execute(new InstallStatCorrectTask("InstallStatUtil[installStatCorrect]", ThreadType.UI, record));
                    }
                }
            }
        }
        StatLog.debug("InstallStat### correct end");
    }
}
