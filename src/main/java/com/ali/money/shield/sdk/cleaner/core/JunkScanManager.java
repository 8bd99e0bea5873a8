/*
 * Finds and collects junk on device storage, either by a synchronous scan on the calling thread or
 * by handing paths to JunkScannerService through a started or bound service. Scan settings and the
 * last deep-scan time are kept in the "ali_cleaner_pref_name" preferences. scanFull decides which
 * mounted volumes deserve a deep scan by comparing current free space with the values saved by the
 * previous call, and by the age of the last deep scan. scanSpecifiedApkFile and
 * scanSpecifiedResidual run a targeted JunkScanner for one package and return the single item its
 * callback captured.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.ali.money.shield.sdk.cleaner.provider.CleanerDataManager;
import com.ali.money.shield.sdk.cleaner.utils.PrefHelper;
import com.ali.money.shield.sdk.cleaner.utils.StorageHelper;
import com.ali.money.shield.sdk.utils.QdLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JunkScanManager extends BaseManager {

    /**
     * Free-space change, in bytes (104,857,600), that makes scanFull rescan a volume.
     */
    public static final int DISK_SIZE_THRESHOLD = 100 * 1024 * 1024;

    /**
     * Free-space totals from the current scanFull run, and the totals that run read back from
     * preferences. They are reset at the start of each scanFull call.
     */
    long internalAvailSize = 0;
    long lastInternalAvailSize = 0;
    long externalAvailSize = 0;
    long lastExternalAvailSize = 0;

    ScannerServiceConnection serviceConnection = null;

    /**
     * Internal and removable totals go to separate keys, so each kind of volume is compared only
     * with its own previous value.
     */
    private static void saveAvailSize(Context context, long availSize, boolean isExternal) {
        if (!isExternal) {
            PrefHelper.putLong(context, "ali_cleaner_pref_name", "last_internal_avail_size", availSize);
        } else {
            PrefHelper.putLong(context, "ali_cleaner_pref_name", "last_external_avail_size", availSize);
        }
    }

    public static boolean getEnablePackageAddScanning(Context context) {
        return PrefHelper.getBoolean(context, "ali_cleaner_pref_name", "ali_cleaner_pref_key_package_add_scanning", true);
    }

    public static boolean getEnablePackageRemoveScanning(Context context) {
        return PrefHelper.getBoolean(context, "ali_cleaner_pref_name", "ali_cleaner_pref_key_package_remove_scanning", true);
    }

    /**
     * Returns 0 when no deep scan has been recorded, so scanFull treats that as a very old scan.
     */
    public static long getLastDeepScanTime(Context context) {
        SharedPreferences preferences = PrefHelper.getSharedPreferences(context, "ali_cleaner_pref_name");
        return preferences.getLong("ali_cleaner_pref_key_last_deep_scan_time", 0);
    }

    public static void setEnablePackageAddScanning(Context context, boolean enable) {
        PrefHelper.putBoolean(context, "ali_cleaner_pref_name", "ali_cleaner_pref_key_package_add_scanning", enable);
    }

    public static void setEnablePackageRemoveScanning(Context context, boolean enable) {
        PrefHelper.putBoolean(context, "ali_cleaner_pref_name", "ali_cleaner_pref_key_package_remove_scanning", enable);
    }

    public static void setLastDeepScanTime(Context context, long timestamp) {
        PrefHelper.putLong(context, "ali_cleaner_pref_name", "ali_cleaner_pref_key_last_deep_scan_time", timestamp);
    }

    /**
     * Runs on the calling thread, with a no-op callback, over the scanner's default entities. It
     * merges the file, APK and residual results into one new list. A result that is null or empty
     * is skipped, so the returned list is never null.
     */
    public Collection<JunkData.JunkFile> fastScan(Context context) {
        long start = System.currentTimeMillis();
        JunkScanner scanner = new JunkScanner(context, new JunkScanCallbackNoOp(this));
        scanner.scanPaths(JunkScanner.getDefaultScanEntities(context, true));

        Collection<JunkData.JunkFile> junkCollection = new ArrayList<JunkData.JunkFile>();
        Collection<JunkData.JunkFile> junkFiles = scanner.getJunkFileList();
        if (junkFiles != null && !junkFiles.isEmpty()) {
            junkCollection.addAll(junkFiles);
        }
        Collection<JunkData.JunkApk> junkApks = scanner.getJunkApkList();
        if (junkApks != null && !junkApks.isEmpty()) {
            junkCollection.addAll(junkApks);
        }
        Collection<JunkData.JunkResidual> junkResiduals = scanner.getJunkResidualList();
        if (junkResiduals != null && !junkResiduals.isEmpty()) {
            junkCollection.addAll(junkResiduals);
        }

        long end = System.currentTimeMillis();
        QdLog.d(JunkScanner.TAG, "    scan time: " + (end - start) + "ms\n");

        return junkCollection;
    }

    @Override
    public int getSingletonType() {
        return 1;
    }

    @Override
    public void onCreate(Context context) {
    }

    /**
     * Both the paths and a fixed two-entry depth array of -1 values go to the service as extras.
     * Any failure to start the service is logged and swallowed.
     */
    public void scan(Context context, String[] paths) {
        try {
            Intent intent = new Intent(context, JunkScannerService.class);
            Bundle bundle = new Bundle();
            bundle.putStringArray("intent_extra_paths", paths);
            bundle.putIntArray("intent_extra_depths", new int[] {
                    -1, -1
                });
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Throwable throwable) {
            QdLog.w("CleanerLib", "startService error: " + throwable);
        }
    }

    /**
     * Each call replaces the stored connection. The outer lock keeps that replacement atomic. The
     * inner lock guards the connected flag, which is set only after bindService, so a given
     * connection is bound at most once.
     */
    public void scanAsync(Context context, String[] paths, boolean deepScan) {
        synchronized (this) {
            serviceConnection = new ScannerServiceConnection(context,
                    new ScanConnectionCallback(this, context, paths, deepScan));
            ScannerServiceConnection connection = serviceConnection;
            synchronized (connection) {
                // Bind only once per connection
                if (!connection.connected) {
                    QdLog.d(ScannerServiceConnection.TAG, "Start connecting...");
                    Intent intent = new Intent(connection.context, JunkScannerService.class);
                    connection.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    connection.connected = true;
                }
            }
        }
    }

    /**
     * Preference values are read once before the loop, so the saves made inside the loop never
     * affect this run's comparisons.
     */
    public void scanFull(Context context, boolean forceScan) {
        lastInternalAvailSize = PrefHelper.getLong(context, "ali_cleaner_pref_name", "last_internal_avail_size", 0);
        internalAvailSize = 0;
        lastExternalAvailSize = PrefHelper.getLong(context, "ali_cleaner_pref_name", "last_external_avail_size", 0);
        externalAvailSize = 0;

        List<StorageHelper.StorageVolume> listDevInfo = StorageHelper.getVolumeInfos(context);
        List<String> paths = new ArrayList<String>();
        try {
            // A passed time below 0 means the clock now reads earlier than the stored time, and it
            // is treated like an expired interval.
            if (!forceScan) {
                final long lastScan = getLastDeepScanTime(context);
                final long cur = System.currentTimeMillis();
                final long passed = cur - lastScan;
                QdLog.d(JunkScanner.TAG, "Time till last scan: " + passed);
                // Force a scan when the last deep scan is more than 12 hours old
                if (passed < 0 || passed >= 43200000L) {
                    forceScan = true;
                }
            }
            // Free space is summed over volumes of the same kind, and the running total is saved
            // after each one. With several internal volumes, both the saved value and each
            // comparison use the total so far.
            for (StorageHelper.StorageVolume info : listDevInfo) {
                if (!info.getState().equals(Environment.MEDIA_MOUNTED)) {
                    continue;
                }
                final String path = info.getPath();
                final boolean removable = info.isRemovable();
                final StatFs stat = new StatFs(path);
                final long blockSize = stat.getBlockSize();
                if (!removable) {
                    internalAvailSize += stat.getAvailableBlocks() * blockSize;
                    saveAvailSize(context, internalAvailSize, removable);
                    // Example: the last saved internal free space was 500 MB and it is now 350 MB.
                    // The 150 MB drop exceeds the 100 MB threshold, so this path is added; a
                    // change of 80 MB in either direction would not be.
                    if (forceScan || lastInternalAvailSize - internalAvailSize > DISK_SIZE_THRESHOLD
                            || internalAvailSize - lastInternalAvailSize > DISK_SIZE_THRESHOLD) {
                        paths.add(path);
                    }
                } else {
                    externalAvailSize += stat.getAvailableBlocks() * blockSize;
                    saveAvailSize(context, externalAvailSize, removable);
                    if (forceScan || lastExternalAvailSize - externalAvailSize > DISK_SIZE_THRESHOLD
                            || externalAvailSize - lastExternalAvailSize > DISK_SIZE_THRESHOLD) {
                        paths.add(path);
                    }
                }
            }
            // The deep-scan time is recorded only when at least one volume was chosen, so a run
            // that skips every volume does not reset the 12-hour clock.
            if (paths.size() > 0) {
                setLastDeepScanTime(context, System.currentTimeMillis());
                scan(context, paths.toArray(new String[paths.size()]));
            }
        } catch (Exception e) {
            QdLog.w("CleanerLib", "JUNK_SCAN_DISKCHANGE_ACTION  exception " + e);
        }
    }

    public JunkData.JunkApk scanSpecifiedApkFile(final Context context, final String packageName) {
        String[] volumePaths = StorageHelper.getVolumePaths(context);
        if (volumePaths == null || volumePaths.length == 0) {
            return null;
        }
        ArrayList<JunkScanner.PathEntity> validPaths = new ArrayList<JunkScanner.PathEntity>();
        for (String rootPath : volumePaths) {
            validPaths.add(new JunkScanner.PathEntity(rootPath));
        }
        // The one-element array lets the anonymous callback hand its result back to this method.
        final JunkData.JunkApk[] apk = new JunkData.JunkApk[] {
            null
        };
        JunkScanner scanner = new JunkScanner(context, null);
        scanner.setScanJunkTypes(8);
        scanner.setCacheOperation(true, false);
        scanner.setSpecifiedPackageName(packageName);
        // The callback casts every reported item to JunkApk, so it relies on the scanner reporting
        // only that type under the settings made just above. When several files match the package,
        // the last one reported wins.
        scanner.setScannerCallback(new OnScanCallback() {

            public void onAddJunk(JunkData junk) {
                JunkData.JunkApk curApk = (JunkData.JunkApk)junk;
                if (JunkUtils.isPackageFile(context, curApk.path, packageName)) {
                    apk[0] = curApk;
                }
            }

            public void onScanEnd(long scannedSize, long scannedCount, List<JunkGroup> junkList) {
            }

            public void onScanBegin(long totalSize, long totalCount) {
            }
        });
        try {
            scanner.scanPaths(validPaths);
        } catch (Exception e) {
            QdLog.w(JunkScanner.TAG, "Unexpected exception: " + e.toString());
        }

        // This is read right after scanPaths returns. It is null when no volume is known, nothing
        // matched or the scan failed before a match.
        return apk[0];
    }

    /**
     * Returns null when there are no volumes or no directories are known for the package.
     */
    public JunkData.JunkResidual scanSpecifiedResidual(Context context, String packageName) {
        String[] volumePaths = StorageHelper.getVolumePaths(context);
        if (volumePaths == null || volumePaths.length == 0) {
            return null;
        }
        ArrayList<String> dirs = CleanerDataManager.getInstance(context).getDirByPkgname(
                packageName);
        if (dirs == null) {
            return null;
        }
        ArrayList<JunkScanner.PathEntity> validPaths = new ArrayList<JunkScanner.PathEntity>();
        // Every volume root is joined with every package directory by plain string concatenation,
        // with no separator added. For example, 2 roots and 3 directories give 6 scan paths.
        for (String rootPath : volumePaths) {
            for (String rootDir : dirs) {
                String path = rootPath + rootDir;
                validPaths.add(new JunkScanner.PathEntity(path));
            }
        }
        final JunkData.JunkResidual[] junk = new JunkData.JunkResidual[] {
            null
        };
        JunkScanner scanner = new JunkScanner(context, null);
        scanner.setScanJunkTypes(128);
        scanner.setCacheOperation(false, false);
        // ResidualCollector fills the one-element array that is returned below.
        scanner.setScannerCallback(new ResidualCollector(this, junk));
        try {
            scanner.scanPaths(validPaths);
        } catch (Exception e) {
            QdLog.w(JunkScanner.TAG, "Unexpected exception: " + e.toString());
        }

        return junk[0];
    }
}
