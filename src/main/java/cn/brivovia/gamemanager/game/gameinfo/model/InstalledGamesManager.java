/*
 * Holds the process's one map of installed packages and refreshes it. A refresh starts from an
 * alarm event, checkAppUpdate or startRequestPkg. It scans the packages and makes that scan the
 * current map at once. It then asks the server through InstalledGameIdRequest which packages are
 * games and writes their id, name and icon into the scanned infos. A notification tells listeners
 * when that answer arrived or failed, so readers of the map see game ids only after it.
 */
package cn.brivovia.gamemanager.game.gameinfo.model;

import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.game.packagemanager.helper.InstalledPackageHelper;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the installed games (package name → info) for the host process and tells the pages when
 * a scan is done ("base_biz_installed_games_loaded").
 */
public final class InstalledGamesManager {

    /** Alarm events: recognise the installed packages; check them for updates and info. */
    public static final int EVENT_RECOGNIZE = 1002;
    public static final int EVENT_UPDATE_AND_INFO = 1007;

    private static final InstalledGamesManager INSTANCE = new InstalledGamesManager();

    /**
     * Replaced whole on each scan, not merged, so a reference taken earlier keeps the old map.
     */
    private ConcurrentHashMap<String, InstalledGameInfo> installedGames = new ConcurrentHashMap<>();

    public static InstalledGamesManager getInstance() {
        return INSTANCE;
    }

    public void handleAlarmEvent(int event) {
        // Any other event is ignored.
        if (event == EVENT_RECOGNIZE || event == EVENT_UPDATE_AND_INFO) {
            loadInstalledGames();
        }
    }

    /** Reads the installed versions again, so the pages compare them anew. */
    public void checkAppUpdate() {
        loadInstalledGames();
    }

    public ConcurrentHashMap<String, InstalledGameInfo> getInstalledGameListMap() {
        return installedGames;
    }

    public InstalledGameInfo removeInstalledGameByPackageName(String packageName) {
        // ConcurrentHashMap rejects null keys, so a null name returns null instead of throwing.
        return packageName == null ? null : installedGames.remove(packageName);
    }

    /** The info of a just-installed package (null when it is not installed). */
    public InstalledGameInfo getNewInstallApkInfo(String packageName) {
        try {
            InstalledGameInfo info = new InstalledGameInfo();
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which leaves the map unchanged. Otherwise the info is added or replaces the old one,
            // without a game id, which only a scan's reply fills in.
            info.load(BrivoViaClientApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0));
            installedGames.put(packageName, info);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Scans the packages and hands the map to the listener. */
    public void startRequestPkg(IResultListener listener) {
        loadInstalledGames();
        Bundle result = new Bundle();
        // The listener gets the map right after the scan, before the server's answer, so game ids,
        // names and icons are not yet filled by this scan's reply.
        result.putSerializable("installed_game_map", installedGames);
        listener.onResult(result);
    }

    /** Scans the packages, then asks the server which of them are games and which. */
    private void loadInstalledGames() {
        final ConcurrentHashMap<String, InstalledGameInfo> packages = InstalledPackageHelper.getInstance().scan();
        installedGames = packages;
        // The callback fills the scanned map captured here; if another scan has replaced
        // installedGames meanwhile, the answer goes into the older map.
        RequestManager.getInstance().sendRequest(new InstalledGameIdRequest(new ArrayList<>(packages.keySet())), new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                HashMap<String, String> games = (HashMap<String, String>) resultData.getSerializable("games");
                for (Map.Entry<String, String> entry : games.entrySet()) {
                    InstalledGameInfo info = packages.get(entry.getKey());
                    // A package in the reply but missing from this scan is skipped.
                    if (info == null) {
                        continue;
                    }
                    JSONObject game = JSON.parseObject(entry.getValue());
                    // getIntValue gives 0 when gameId is absent.
                    info.gameId = game.getIntValue("gameId");
                    info.gameName = game.getString("gameName");
                    info.iconUrl = game.getString("iconUrl");
                }
                EventCenter.getInstance().getEnvironment().sendNotification("base_biz_installed_games_loaded", new Bundle());
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                // On failure the infos keep no game ids and only the failure notification is sent.
                EventCenter.getInstance().getEnvironment().sendNotification("base_biz_game_id_for_installed_games_loaded_failed", new Bundle());
            }
        });
    }
}
