// Stand-in for the cleaner SDK's junk scanner (vendor code not available; its rule database is
// not). It walks the given folders and recognises the junk kinds of Constants.JunkType by their
// plain marks: temporary (.tmp/.temp) and log (.log) files, thumbnails (.thumbnails folders),
// empty folders, APK files (typed against the installed packages) and the Android/data or
// Android/obb folder of a package that is not installed.
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.ali.money.shield.sdk.cleaner.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JunkScanner {
    public static final String TAG = "Qdcl.JunkScanner";
    private static final int MAX_DEPTH = 8;

    public interface ScannerCallback {
        void onJunkFileRecognized(JunkData.JunkFile junkFile);

        void onScanEntity(PathEntity entity);
    }

    public interface PathReporter {
        void uploadPathDataAsync(String path);
    }

    public static class PathEntity {
        public String mPath;

        public PathEntity(String path) {
            mPath = path;
        }

        /** The path below the shared-storage root, or the whole path when it lies elsewhere. */
        public String getRelativePath() {
            String root = Environment.getExternalStorageDirectory().getPath();
            return mPath.startsWith(root) ? mPath.substring(root.length()) : mPath;
        }
    }

    /** Orders paths case-insensitively, ignoring a trailing separator. */
    public static class PathComparator implements Comparator<String> {
        @Override
        public int compare(String left, String right) {
            return trim(left).compareToIgnoreCase(trim(right));
        }

        private static String trim(String path) {
            return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        }
    }

    private final Context context;
    private ScannerCallback scannerCallback;
    private OnScanCallback onScanCallback;
    private PathReporter pathReporter;
    private int scanJunkTypes = -1;
    private String specifiedPackageName;
    private final LinkedList<PathEntity> queue = new LinkedList<PathEntity>();
    private final List<JunkData.JunkFile> junkFiles = new ArrayList<JunkData.JunkFile>();
    private final List<JunkData.JunkApk> junkApks = new ArrayList<JunkData.JunkApk>();
    private final List<JunkData.JunkResidual> junkResiduals = new ArrayList<JunkData.JunkResidual>();
    private volatile boolean stopped;
    private long scannedSize;
    private long scannedCount;

    public JunkScanner(Context context, ScannerCallback callback) {
        this.context = context;
        this.scannerCallback = callback;
    }

    /** The shared-storage root, the one volume a process sees here. */
    public static List<PathEntity> getDefaultScanEntities(Context context, boolean fast) {
        List<PathEntity> entities = new ArrayList<PathEntity>();
        entities.add(new PathEntity(Environment.getExternalStorageDirectory().getPath()));
        return entities;
    }

    public void setScannerCallback(ScannerCallback callback) {
        scannerCallback = callback;
    }

    public void setScannerCallback(OnScanCallback callback) {
        onScanCallback = callback;
    }

    public void setPathReporter(PathReporter reporter) {
        pathReporter = reporter;
    }

    /** Limits the scan to these Constants.JunkType bits. */
    public void setScanJunkTypes(int types) {
        scanJunkTypes = types;
    }

    /** This scanner keeps no result cache, so there is nothing to read or write. */
    public void setCacheOperation(boolean read, boolean write) {
    }

    /** Only APKs of this package are reported. */
    public void setSpecifiedPackageName(String packageName) {
        specifiedPackageName = packageName;
    }

    public void addPathEntity(PathEntity entity) {
        queue.add(entity);
    }

    public void stopScan() {
        stopped = true;
    }

    public Collection<JunkData.JunkFile> getJunkFileList() {
        return junkFiles;
    }

    public Collection<JunkData.JunkApk> getJunkApkList() {
        return junkApks;
    }

    public Collection<JunkData.JunkResidual> getJunkResidualList() {
        return junkResiduals;
    }

    public void scanPaths(List<PathEntity> entities) {
        stopped = false;
        scannedSize = 0;
        scannedCount = 0;
        queue.addAll(entities);
        if (onScanCallback != null) {
            onScanCallback.onScanBegin(0, queue.size());
        }
        while (!queue.isEmpty() && !stopped) {
            PathEntity entity = queue.removeFirst();
            if (scannerCallback != null) {
                scannerCallback.onScanEntity(entity);
            }
            scan(new File(entity.mPath), 0);
        }
        queue.clear();
        if (onScanCallback != null) {
            onScanCallback.onScanEnd(scannedSize, scannedCount, groups());
        }
    }

    private boolean wanted(int type) {
        return (scanJunkTypes & type) != 0;
    }

    private void scan(File file, int depth) {
        if (stopped || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            String owner = residualOwner(file);
            if (owner != null && wanted(Constants.JunkType.RESIDUAL_DIR) && !isInstalled(owner)) {
                report(new JunkData.JunkResidual(file.getPath(), sizeOf(file), owner));
                return;
            }
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            if (children.length == 0 && depth > 0 && wanted(Constants.JunkType.EMPTY_DIR)) {
                report(new JunkData.JunkFile(Constants.JunkType.EMPTY_DIR, file.getPath(), 0));
                return;
            }
            if (depth == 1 && pathReporter != null) {
                pathReporter.uploadPathDataAsync(file.getPath());
            }
            if (depth < MAX_DEPTH) {
                for (File child : children) {
                    scan(child, depth + 1);
                }
            }
            return;
        }
        scannedSize += file.length();
        scannedCount++;
        String name = file.getName().toLowerCase(Locale.US);
        File parent = file.getParentFile();
        if (name.endsWith(".apk")) {
            if (wanted(Constants.JunkType.APK)) {
                reportApk(file);
            }
        } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
            reportFile(Constants.JunkType.SYSTEM_TMP, file);
        } else if (name.endsWith(".log")) {
            reportFile(Constants.JunkType.SYSTEM_LOG, file);
        } else if (parent != null && parent.getName().equalsIgnoreCase(".thumbnails")) {
            reportFile(Constants.JunkType.THUMB, file);
        }
    }

    private void reportFile(int type, File file) {
        if (wanted(type)) {
            report(new JunkData.JunkFile(type, file.getPath(), file.length()));
        }
    }

    private void reportApk(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), 0);
        String packageName = archive == null ? null : archive.packageName;
        if (specifiedPackageName != null && !specifiedPackageName.equals(packageName)) {
            return;
        }
        int apkType;
        if (archive == null) {
            apkType = Constants.ApkType.APK_TYPE_BROKEN;
        } else {
            try {
                long installed = pm.getPackageInfo(packageName, 0).getLongVersionCode();
                long version = archive.getLongVersionCode();
                apkType = version == installed ? Constants.ApkType.APK_TYPE_INSTALLED
                        : version > installed ? Constants.ApkType.APK_TYPE_UPDATE : Constants.ApkType.APK_TYPE_OLDER;
            } catch (PackageManager.NameNotFoundException e) {
                apkType = Constants.ApkType.APK_TYPE_NOT_INSTALLED;
            }
        }
        report(new JunkData.JunkApk(file.getPath(), file.length(), apkType, packageName));
    }

    private void report(JunkData.JunkFile junk) {
        if (junk instanceof JunkData.JunkApk) {
            junkApks.add((JunkData.JunkApk) junk);
        } else if (junk instanceof JunkData.JunkResidual) {
            junkResiduals.add((JunkData.JunkResidual) junk);
        } else {
            junkFiles.add(junk);
        }
        if (scannerCallback != null) {
            scannerCallback.onJunkFileRecognized(junk);
        }
        if (onScanCallback != null) {
            onScanCallback.onAddJunk(junk);
        }
    }

    /** The package whose Android/data or Android/obb folder this is, or null. */
    private static String residualOwner(File dir) {
        File parent = dir.getParentFile();
        File grandParent = parent == null ? null : parent.getParentFile();
        if (grandParent != null && grandParent.getName().equals("Android")
                && (parent.getName().equals("data") || parent.getName().equals("obb"))) {
            return dir.getName();
        }
        return null;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private List<JunkGroup> groups() {
        Map<Integer, JunkGroup> groups = new LinkedHashMap<Integer, JunkGroup>();
        List<JunkData> all = new ArrayList<JunkData>(junkFiles);
        all.addAll(junkApks);
        all.addAll(junkResiduals);
        for (JunkData junk : all) {
            JunkGroup group = groups.get(junk.getType());
            if (group == null) {
                group = new JunkGroup(junk.getType());
                groups.put(junk.getType(), group);
            }
            group.items.add(junk);
            group.size += junk.getSize();
        }
        return new ArrayList<JunkGroup>(groups.values());
    }
}
