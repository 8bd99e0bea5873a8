package cn.brivovia.gamemanager.game.gameinfo.model;

import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.game.packagemanager.helper.InstalledPackageHelper;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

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

    private ConcurrentHashMap<String, InstalledGameInfo> installedGames = new ConcurrentHashMap<>();

    public static InstalledGamesManager getInstance() {
        return INSTANCE;
    }

    public void handleAlarmEvent(int event) {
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
        return packageName == null ? null : installedGames.remove(packageName);
    }

    /** The info of a just-installed package (null when it is not installed). */
    public InstalledGameInfo getNewInstallApkInfo(String packageName) {
        try {
            InstalledGameInfo info = new InstalledGameInfo();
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
        result.putSerializable("installed_game_map", installedGames);
        listener.onResult(result);
    }

    private void loadInstalledGames() {
        installedGames = InstalledPackageHelper.getInstance().scan();
        EventCenter.getInstance().getEnvironment().sendNotification("base_biz_installed_games_loaded", new Bundle());
    }
}
