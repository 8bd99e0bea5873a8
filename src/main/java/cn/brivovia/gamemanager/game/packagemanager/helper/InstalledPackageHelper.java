/*
 * Keeps one process-wide cache of the device's non-system packages. scan builds the cache from the
 * PackageManager and swaps it in whole. getInstalledGames reads the cache, scanning once while it
 * is still null, and returns a new list each time. isGamePackage asks the system directly on every
 * call and never looks at the cache.
 */
package cn.brivovia.gamemanager.game.packagemanager.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The installed packages as the system's PackageManager reports them. The database is the last
 * scan (package name → info); it stays null until the first scan.
 */
public final class InstalledPackageHelper {

    private static final InstalledPackageHelper INSTANCE = new InstalledPackageHelper();

    /**
     * volatile, so a scan on one thread publishes the whole new map to readers on other threads.
     * scan replaces the map rather than filling it in place.
     */
    private volatile ConcurrentHashMap<String, InstalledGameInfo> database;

    public static InstalledPackageHelper getInstance() {
        return INSTANCE;
    }

    public Map<String, InstalledGameInfo> getDatabase() {
        return database;
    }

    /** Reads every installed package that is not part of the system. */
    public ConcurrentHashMap<String, InstalledGameInfo> scan() {
        ConcurrentHashMap<String, InstalledGameInfo> packages = new ConcurrentHashMap<>();
        for (PackageInfo info : packageManager().getInstalledPackages(0)) {
            // A package without applicationInfo is kept, since the FLAG_SYSTEM test only runs when
            // applicationInfo is present.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            InstalledGameInfo game = new InstalledGameInfo();
            game.load(info);
            packages.put(game.packageName, game);
        }
        // The map is fully built before it is assigned, so readers never see a half-filled scan.
        database = packages;
        return packages;
    }

    /** The installed packages of the last scan (scanning first if there was none). */
    public List<InstalledGameInfo> getInstalledGames() {
        // A database from an earlier scan is reused even if packages have changed since; call scan
        // to refresh it.
        Map<String, InstalledGameInfo> packages = database != null ? database : scan();
        return new ArrayList<>(packages.values());
    }

    /** A package counts as a game when the system files it as one. */
    public boolean isGamePackage(String packageName) {
        try {
            ApplicationInfo info = packageManager().getApplicationInfo(packageName, 0);
            // True when either the category or the FLAG_IS_GAME flag marks a game. A package that
            // is not installed counts as no game.
            return info.category == ApplicationInfo.CATEGORY_GAME || (info.flags & ApplicationInfo.FLAG_IS_GAME) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageManager packageManager() {
        return BrivoViaClientApplication.getInstance().getPackageManager();
    }
}
