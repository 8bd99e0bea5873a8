/*
 * Static bridge from list item wrappers to download records and the download service.
 * syncDownloadState reads each game's main record from DownloadRecordStorage and the installed
 * version from PackageManager, and writes both onto the wrapper. startDownload reuses or creates
 * the stored record, points the wrapper at it and sends it to DownloadService in an Intent. The
 * storage comes from InstanceCache, and init is called on every use.
 */
package cn.brivovia.gamemanager.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import cn.brivovia.download.core.DownloadService;
import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.download.stat.DownloadStatReporter;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Joins the games of the lists to the download layer: gives each wrapper its stored download
 * record and install state, and hands a game to DownloadService as a stored record.
 */
public final class DownloadHelper {

    /** Told when a list's download state has been synced. */
    public interface Callback {
        void onFinish();
    }

    private DownloadHelper() {
    }

    private static Context context() {
        return AppComponents.AppEnvironment.getInstance().getApplicationContext();
    }

    private static DownloadRecordStorage storage() {
        // init is called each time, before any read or write that follows.
        DownloadRecordStorage storage = InstanceCache.getOrCreate(DownloadRecordStorage.class);
        storage.init();
        return storage;
    }

    public static void syncDownloadState(DownLoadItemDataWrapper wrapper) {
        syncDownloadState(Collections.singletonList(wrapper));
    }

    /** Sets each wrapper's stored download record, and whether its game is installed or older. */
    public static void syncDownloadState(Collection<? extends DownLoadItemDataWrapper> wrappers) {
        // A null collection is ignored; null wrappers and wrappers without a game are skipped one
        // by one.
        if (wrappers == null) {
            return;
        }
        DownloadRecordStorage storage = storage();
        PackageManager pm = context().getPackageManager();
        for (DownLoadItemDataWrapper wrapper : wrappers) {
            Game game = wrapper == null ? null : wrapper.getGame();
            if (game == null) {
                continue;
            }
            wrapper.setDownloadRecord(storage.getMainRecord(game.getGameId(), game.getPackageName()));
            PackageInfo info = null;
            try {
                // getPackageInfo throws when the package is absent; the catch leaves info null,
                // which marks the game as not installed.
                info = pm.getPackageInfo(game.getPackageName(), 0);
            } catch (Exception e) {
                // not installed
            }
            wrapper.setInstalled(info != null);
            // An upgrade is flagged only for an installed game. For example, an installed
            // versionCode of 12 against the game's 15 sets the flag, while 15 or higher does not.
            wrapper.setNeedUpgrade(info != null && info.versionCode < game.getVersionCode());
        }
    }

    /**
     * Each item is started with no stat source and no listener; wrappers that startDownload
     * refuses are passed over without notice.
     */
    public static void startDownloads(List<DownLoadItemDataWrapper> wrappers) {
        for (DownLoadItemDataWrapper wrapper : wrappers) {
            startDownload(wrapper, null, null);
        }
    }

    /**
     * Stores the wrapper's game as a download record (or takes the stored one) and starts
     * DownloadService with it. A paid game that was not bought is not downloaded.
     */
    public static boolean startDownload(DownLoadItemDataWrapper wrapper, String statSrc, IResultListener listener) {
        Game game = wrapper.getGame();
        // Refused before any storage access: a charge game not bought by this account returns
        // false.
        if (game == null || (game.isChargeGame() && !game.isUcIdBought())) {
            return false;
        }
        DownloadRecordStorage storage = storage();
        DownloadRecord record = storage.getMainRecord(game.getGameId(), game.getPackageName());
        // A record is built only on the first download; an existing record, in whatever state, is
        // reused as it is.
        if (record == null) {
            record = new DownloadRecord();
            record.gameId = game.getGameId();
            record.pkgName = game.getPackageName();
            record.appName = game.getGameName();
            record.versionCode = game.getVersionCode();
            record.appUrl = game.getDownLoadUrl();
            record.fileLength = game.getFileSize();
            record.gameType = game.getGameType();
            // The new record starts in state 7 (listed) with the current time, before the service
            // takes it over.
            record.downloadState = 7;
            record.timestamp = System.currentTimeMillis();
            storage.addRecord(record);
        }
        wrapper.setDownloadRecord(record);
        // The service is started for reused records too, so calling this for a running or paused
        // download hands the same record to the service again.
        startService(record);
        DownloadStatReporter.statWithParams("btn_down", record,
                Collections.singletonMap("from", String.valueOf(statSrc)));
        if (listener != null) {
            Bundle result = new Bundle();
            // The listener hears success as soon as the service has been asked to start, not when
            // the download finishes.
            result.putBoolean("bundle_download_task_check_success", true);
            listener.onResult(result);
        }
        return true;
    }

    /** Starts again the downloads the system stopped. */
    public static void resumeAllDownloads() {
        // Each stopped record is sent to the service as it is, one Intent per record.
        for (DownloadRecord record : storage().getStoppedRecords()) {
            startService(record);
        }
    }

    private static void startService(DownloadRecord record) {
        Intent intent = new Intent(context(), DownloadService.class);
        // The service reads the record under the "downloadRecord" key.
        intent.putExtra("downloadRecord", record);
        context().startService(intent);
    }
}
