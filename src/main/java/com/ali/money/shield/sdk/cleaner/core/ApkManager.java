/*
 * Reads APK and installed-package metadata and verifies APK files. Static helpers parse an archive
 * through PackageManager, may override its label with one resolved through reflective
 * PackageParser and AssetManager calls, and report outcomes as VERIFY_* codes. verifyApkFile sends
 * a path to ApkVerifyConnection and blocks on a lock and condition until a VerifyWaiter receives
 * the result. verifyApkFileForService instead passes tryToParsePackage's name and descriptor to a
 * native verifier. Once onCreate has stored the context and PackageManager, instance methods keep
 * a lazily loaded list of installed packages and a map from lowercase name to each PackageInfo and
 * its lazily built ApkEntity.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.ali.money.shield.sdk.utils.CUtils;
import com.ali.money.shield.sdk.utils.LogHelper;
import com.ali.money.shield.sdk.utils.QdLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ApkManager extends BaseManager {

    public static final int VERIFY_OK = 7;
    public static final int VERIFY_INVALID_APK = 8;
    public static final int VERIFY_OUT_OF_MEMORY = 9;
    public static final int VERIFY_ERROR = 0xFF;
    public static final int VERIFY_UNZIP_ERROR = 0xF4;
    public static final int VERIFY_REMOTE_ERROR = 0xFE;
    public static final int VERIFY_FILE_NOT_EXIST = 0xF1;
    public static final int VERIFY_ACCESS_DENIED = 0xF2;
    public static final int VERIFY_EMPTY_FILE = 0xF3;

    private static final String logTag = LogHelper.makeLogTag(ApkManager.class);

    public static final int EXIT_SUCCESS = 0;

    public static final int EXIT_FAILURE = 1;

    public static final String PATH_PackageParser = "android.content.pm.PackageParser";
    public static final String PATH_AssetManager = "android.content.res.AssetManager";

    private Context context;
    // installed packages.
    private List<PackageInfo> packageInfos;
    // lower-case package name -> Pair(PackageInfo, ApkEntity).
    private Map<String, Pair<PackageInfo, ApkEntity>> entityMap;

    private PackageManager packageManager;

    /**
     * code holds a VERIFY_* value so callers can branch on the cause as well as read the message.
     */
    public static final class ApkVerifyException extends Exception {

        public int code;

        public ApkVerifyException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Returns null when the archive cannot be parsed or any other throwable occurs.
     * OutOfMemoryError is rethrown after a gc so tryToParsePackage can map it to
     * VERIFY_OUT_OF_MEMORY.
     */
    private static ApkEntity parseApkEntity(Context context, String path, int flag) {
        ApkEntity entity = null;
        try {
            final PackageManager manager = context.getPackageManager();
            // getPackageArchiveInfo yields null for an archive it cannot parse, which
            // buildApkEntity turns into a null entity.
            final PackageInfo info = manager.getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES);
            entity = buildApkEntity(manager, info, flag);
            // The label read from the archive's own resources replaces the PackageManager label
            // only when readApkTitle returns non-null.
            if (entity != null && (flag & ApkEntity.APK_READ_LABEL) == ApkEntity.APK_READ_LABEL) {
                final String apkLabel = readApkTitle(context, path);
                if (apkLabel != null) {
                    entity.setLabel(apkLabel);
                }
            }
        } catch (OutOfMemoryError e) {
            QdLog.d(logTag, e.toString());
            System.gc();
            // throw to caller.
            throw e;
        } catch (Throwable e) {
            QdLog.d(logTag, e.toString());
            entity = null;
        }
        return entity;
    }

    /**
     * The package name is always filled; label, version code and version name only when their bit
     * is in flag; path and icon are never set here. For example, flag 0x0A (label | version code)
     * fills label and versionCode and leaves versionName null. A null info gives a null entity.
     */
    private static ApkEntity buildApkEntity(PackageManager manager, PackageInfo info, int flag) {
        ApkEntity entity = null;
        if (null != info) {
            final ApplicationInfo applicationInfo = info.applicationInfo;
            entity = new ApkEntity();
            // read package name.
            entity.setPackageName(info.packageName);
            // read label.
            if ((flag & ApkEntity.APK_READ_LABEL) == ApkEntity.APK_READ_LABEL) {
                final CharSequence label = manager.getApplicationLabel(applicationInfo);
                if (label != null) {
                    // read label.
                    entity.setLabel(label.toString());
                }
            }
            // read version code.
            if ((flag & ApkEntity.APK_READ_VERSION_CODE) == ApkEntity.APK_READ_VERSION_CODE) {
                entity.setVersionCode(info.versionCode);
            }
            // read version name.
            if ((flag & ApkEntity.APK_READ_VERSION_NAME) == ApkEntity.APK_READ_VERSION_NAME) {
                entity.setVersionName(info.versionName);
            }
        }
        return entity;
    }

    /**
     * Requests every field through the remote verification path and throws ApkVerifyException on
     * any failure.
     */
    public static ApkEntity readApkInfoVerify(Context context, String path)
            throws ApkVerifyException {
        return verifyApkFile(context, path, ApkEntity.APK_READ_ALL_FIELDS);
    }

    /**
     * Resolves the label resource against the APK's own resources rather than this app's. Returns
     * null when labelRes is 0, when the text cannot be resolved, or on any failure, which is
     * logged and not thrown.
     */
    public static String readApkTitle(Context context, String path) {
        String apkTitle = null;
        try {
            // step 1: create package parser.
            final Class<?> clszPkgParser = Class.forName(PATH_PackageParser);
            // The first attempt needs a PackageParser constructor taking the path and a
            // four-argument parsePackage; if either is absent, NoSuchMethodException switches to
            // the second form below.
            final Object mPkgParser = clszPkgParser.getConstructor(String.class)
                    .newInstance(path);
            // step 2: parse package.
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            final Object mPkg = clszPkgParser
                    .getDeclaredMethod("parsePackage", new Class[]{
                            File.class, String.class, DisplayMetrics.class, Integer.TYPE
                    }).invoke(mPkgParser, new Object[]{
                            new File(path), path, displayMetrics, 0
                    });
            // step 3: read application info.
            final ApplicationInfo applicationInfo = (ApplicationInfo) mPkg.getClass()
                    .getDeclaredField("applicationInfo").get(mPkg);
            // step 4: create asset manager.
            final Class clszAssetManager = Class.forName(PATH_AssetManager);
            final Object mAssetMgr = clszAssetManager.getConstructor().newInstance();
            // addAssetPath points the new AssetManager at the APK, so getText below resolves IDs
            // from inside the archive.
            clszAssetManager.getDeclaredMethod("addAssetPath", String.class)
                    .invoke(mAssetMgr, path);
            // step 5: create resources.
            final Resources mResources = Resources.class.getConstructor(new Class[]{
                    mAssetMgr.getClass(),
                    context.getResources().getDisplayMetrics().getClass(),
                    context.getResources().getConfiguration().getClass()
            }).newInstance(new Object[]{
                    mAssetMgr,
                    context.getResources().getDisplayMetrics(),
                    context.getResources().getConfiguration()
            });
            // step 6: read label.
            if (applicationInfo.labelRes != 0) {
                final CharSequence cs = mResources.getText(applicationInfo.labelRes);
                if (null != cs) {
                    apkTitle = cs.toString();
                }
            }
        } catch (NoSuchMethodException e) {
            // Only NoSuchMethodException leads to this fallback; any other failure goes to the
            // outer handlers and leaves the result null.
            QdLog.d(logTag, e.toString());
            // backup.
            try {
                // step 1: create package parser.
                final Class<?> clszPkgParser = Class.forName(PATH_PackageParser);
                // The fallback uses a no-argument PackageParser and a parsePackage(File, int)
                // overload; the later steps match the first form.
                final Object mPkgParser = clszPkgParser.getConstructor()
                        .newInstance();
                // step 2: parse package.
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                displayMetrics.setToDefaults();
                final Object mPkg = clszPkgParser
                        .getDeclaredMethod("parsePackage", new Class[]{
                                File.class, Integer.TYPE
                        }).invoke(mPkgParser, new Object[]{
                                new File(path), 0
                        });
                // step 3: read application info.
                final ApplicationInfo applicationInfo = (ApplicationInfo) mPkg.getClass()
                        .getDeclaredField("applicationInfo").get(mPkg);
                // step 4: create asset manager.
                final Class clszAssetManager = Class.forName(PATH_AssetManager);
                final Object mAssetMgr = clszAssetManager.getConstructor().newInstance();
                clszAssetManager.getDeclaredMethod("addAssetPath", String.class)
                        .invoke(mAssetMgr, path);
                // step 5: create resources.
                final Resources mResources = Resources.class.getConstructor(new Class[]{
                        mAssetMgr.getClass(),
                        context.getResources().getDisplayMetrics().getClass(),
                        context.getResources().getConfiguration().getClass()
                }).newInstance(new Object[]{
                        mAssetMgr,
                        context.getResources().getDisplayMetrics(),
                        context.getResources().getConfiguration()
                });
                // step 6: read label.
                if (applicationInfo.labelRes != 0) {
                    final CharSequence cs = mResources.getText(applicationInfo.labelRes);
                    if (null != cs) {
                        apkTitle = cs.toString();
                    }
                }
            } catch (NoSuchMethodException e1) {
                QdLog.d(logTag, e1.toString());
            } catch (OutOfMemoryError e1) {
                QdLog.d(logTag, e1.toString());
                System.gc();
            } catch (Throwable e1) {
                QdLog.d(logTag, e1.toString());
            }
        } catch (OutOfMemoryError e) {
            QdLog.d(logTag, e.toString());
            // An OutOfMemoryError here is logged and swallowed after a gc, so the method returns
            // null instead of propagating it.
            System.gc();
        } catch (Throwable e) {
            QdLog.d(logTag, e.toString());
        }
        return apkTitle;
    }

    /**
     * 读取APK某项信息 <br>
     *
     * @param path 待读取的APK绝对路径<b>必须要存在</b><br>
     * @param flag 这里可以发送几种参数，组合读取 <br>
     * @param entity 返回的实体 <br>
     * @return 成功返回{@link #VERIFY_OK}；失败返回对应的错误码 <br>
     */
    public static int tryToParsePackage(Context context, String path, int flag, ApkEntity entity) {
        // The return value always matches entity.result when an entity is supplied.
        int returnValue = VERIFY_OK;
        try {
            final ApkEntity default_entity = parseApkEntity(context, path, flag);
            if (default_entity != null) {
                if (entity != null) {
                    entity.copy(default_entity);
                    entity.result = VERIFY_OK;
                }
            } else {
                // package error.
                if (entity != null) {
                    // default_entity is null here, and copy(null) changes nothing, so entity keeps
                    // its prior fields and only result is updated.
                    entity.copy(default_entity);
                    entity.result = VERIFY_INVALID_APK;
                }
                returnValue = VERIFY_INVALID_APK;
            }
        } catch (OutOfMemoryError e) {
            // OOM.
            QdLog.w(logTag, "tryToParsePackage: exception: " + e);
            if (entity != null) {
                entity.copy(null);
                entity.result = VERIFY_OUT_OF_MEMORY;
            }
            returnValue = VERIFY_OUT_OF_MEMORY;
        } catch (Throwable e) {
            QdLog.w(logTag, "tryToParsePackage: exception: " + e);
            if (entity != null) {
                entity.copy(null);
                entity.result = VERIFY_ERROR;
            }
            returnValue = VERIFY_ERROR;
        }
        return returnValue;
    }

    /**
     * 读取APK某项信息 <br>
     *
     * @param context context的应用环境 <br>
     * @param path 待读取的APK绝对路径<b>必须要存在</b><br>
     * @param flag 这里可以发送几种参数，组合读取 <br>
     * @return 成功返回实体的对象{@link ApkEntity}；如果该APK文件不存在或者无法读取APK信息，则产生异常{@link ApkVerifyException}
     * <br>
     */
    public static ApkEntity verifyApkFile(Context context, String path, int flag)
            throws ApkVerifyException {
        // A null or empty path fails before any connection is attempted.
        if (TextUtils.isEmpty(path)) {
            throw new ApkVerifyException(VERIFY_FILE_NOT_EXIST, "file not exists: " + path);
        }
        final VerifyWaiter waiter = new VerifyWaiter();
        // Preset so that a wake-up without any callback result still counts as a failure.
        waiter.resultCode = VERIFY_ERROR;
        try {
            QdLog.d(logTag, "Verifying file: " + path);
            // The lock is taken before the request is sent. A callback on another thread blocks in
            // lock() until await releases the lock, so its signal cannot arrive before waiting
            // begins.
            waiter.lock.lock();
            final boolean bGot = ApkVerifyConnection.verifyApk(context, path, flag, waiter);
            if (!bGot) {
                throw new ApkVerifyException(VERIFY_REMOTE_ERROR, "verify connection error.");
            } else {
                // No timeout: the thread stays here until onResult or onFailed signals, or until
                // it is interrupted.
                waiter.condition.await();
                if (waiter.resultCode != VERIFY_OK) {
                    throw new ApkVerifyException(waiter.resultCode, "invalid apk file.");
                }
            }
        } catch (InterruptedException e) {
            QdLog.w(logTag, "wait for verify result error.", e);
            throw new ApkVerifyException(VERIFY_REMOTE_ERROR, "interrupted: " + e);
        } finally {
            // Runs on the success path and on every thrown exception; await has reacquired the
            // lock by then.
            waiter.lock.unlock();
            QdLog.d(logTag, "Verified: " + waiter.resultCode);
        }
        // Only reached with VERIFY_OK, so this is the entity delivered by onResult.
        return waiter.entity;
    }

    /**
     * Never throws; failures are reported in entity.result. An empty path gives
     * VERIFY_FILE_NOT_EXIST and a false CUtils.initialize() gives VERIFY_ERROR.
     */
    public static ApkEntity verifyApkFileForService(Context context, String path, int flag) {
        final ApkEntity entity = new ApkEntity();
        if (TextUtils.isEmpty(path)) {
            entity.result = VERIFY_FILE_NOT_EXIST;
        } else if (!CUtils.initialize()) {
            entity.result = VERIFY_ERROR;
        } else {
            final int result = verifyApkFileInternal(context, path, flag, entity);
            entity.result = result;
            if (result != VERIFY_OK) {
                QdLog.w(logTag, "invalid apk file: " + path + " result: " + result);
            }
        }
        return entity;
    }

    /**
     * Builds the name and JNI-style descriptor of tryToParsePackage and passes them with the
     * arguments to the native verifier. A failure while building them or in the native call
     * returns VERIFY_ERROR.
     */
    public static int verifyApkFileInternal(Context context, String path, int flag, ApkEntity entity) {
        int result = VERIFY_ERROR;
        try {
            final Method method = ApkManager.class.getDeclaredMethod("tryToParsePackage", new Class[]{
                    Context.class, String.class, Integer.TYPE, ApkEntity.class
            });
            final String methodName = method.getName();
            String methodSignature = null;
            // Above API level 25 the fixed descriptor is used directly. At 25 and below it is read
            // through Method's non-public getSignature, made accessible, with dots turned into
            // slashes. Any exception falls back to the same fixed string.
            if (Build.VERSION.SDK_INT > 25) {
                methodSignature = "(Landroid/content/Context;Ljava/lang/String;ILcom/ali/money/shield/sdk/cleaner/core/ApkEntity;)I";
            } else {
                try {
                    final Method gsm = method.getClass().getDeclaredMethod("getSignature");
                    gsm.setAccessible(true);
                    methodSignature = (String) gsm.invoke(method);
                    methodSignature = methodSignature.replace('.', '/');
                } catch (Exception e) {
                    methodSignature = "(Landroid/content/Context;Ljava/lang/String;ILcom/ali/money/shield/sdk/cleaner/core/ApkEntity;)I";
                }
            }
            result = verifyApkFileNative(methodName, methodSignature, context, path, flag, entity);
        } catch (NoSuchMethodException e) {
            QdLog.w(logTag, "verifyApkFile error: " + e);
            result = VERIFY_ERROR;
        } catch (Throwable e) {
            QdLog.w(logTag, "verifyApkFile error: " + e);
            result = VERIFY_ERROR;
        }
        return result;
    }

    private static native int verifyApkFileNative(String methodName, String methodSignature,
                                                  Context context, String path, int flag, ApkEntity entity);

    /**
     * Receives the asynchronous verification outcome and wakes the thread waiting in
     * verifyApkFile. Fields are written under the same lock, so the waiter reads them only after
     * await has reacquired it.
     */
    static final class VerifyWaiter implements ApkVerifyConnection.VerifyListener {

        /*package*/ int resultCode = ApkManager.VERIFY_OK;
        /*package*/ ApkEntity entity = null;
        /*package*/ ReentrantLock lock = new ReentrantLock();

        /*package*/ Condition condition = lock.newCondition();

        /*package*/ VerifyWaiter() {
            super();
        }

        @Override
        public final void onFailed(String path) {
            this.lock.lock();
            // The path is ignored and entity stays null; the error code makes verifyApkFile throw.
            this.resultCode = VERIFY_ERROR;
            this.condition.signal();
            this.lock.unlock();
        }

        @Override
        public final void onResult(String path, int result, ApkEntity entity) {
            this.lock.lock();
            this.resultCode = result;
            this.entity = entity;
            this.condition.signal();
            this.lock.unlock();
        }
    }

    /**
     * @return 返回应用的图标。注意：此处返回可能是空。 <br>
     */
    public Drawable getApplicationIcon(String packageName) {
        // Returns null when the package is not in the installed map.
        final ApkEntity info = this.getInstalledPackageEntity(packageName);
        return info != null ? info.getIcon() : null;
    }

    /**
     * Returns -1 when the package is unknown.
     */
    public int getApplicationUid(String packageName) {
        final ApplicationInfo ai;
        try {
            ai = this.packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            return -1;
        }
        return ai != null ? ai.uid : -1;
    }

    /**
     * Lookup is case-insensitive through lowercase keys, and packageName must be non-null. The
     * entity is built with all fields on first request and stored back, so later calls return the
     * same instance.
     */
    public synchronized ApkEntity getInstalledPackageEntity(String packageName) {
        this.loadInstalledPackageList(false);
        ApkEntity ie = null;
        final String lower = packageName.toLowerCase();
        final Pair<PackageInfo, ApkEntity> cache = this.entityMap.get(lower);
        if (cache != null) {
            if (cache.second != null)
                ie = cache.second;
            else {
                ie = buildApkEntity(this.packageManager, cache.first, ApkEntity.APK_READ_ALL_FIELDS);
                if (ie != null) {
                    this.entityMap.put(lower, new Pair<>(cache.first, ie));
                }
            }
        }
        return ie;
    }

    public String[] getPackagesForUid(int uid) {
        final String[] ss = this.packageManager.getPackagesForUid(uid);
        // An empty array is turned into null, so callers test a single case.
        return ss == null || ss.length == 0 ? null : ss;
    }

    @Override
    public int getSingletonType() {
        return 0;
    }

    /**
     * 判断应用是否已经安装 <b>该方法是同步操作，请勿放在主线程中执行</b>
     * <br>
     *
     * @param packageName 应用包名 <br>
     * @return 如果安装则返回true，否则false <br>
     */
    public synchronized boolean isPackageInstalled(String packageName) {
        this.loadInstalledPackageList(false);
        // With fewer than 8 cached packages, the map is not used and PackageManager is queried
        // directly, including uninstalled-but-retained packages.
        if (this.entityMap == null || this.entityMap.size() < 8) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (final PackageManager.NameNotFoundException e) { // NOSONAR
                // ignore.
            }
            return packageInfo != null;
        }
        // Keys are lowercase, so the match ignores case.
        return this.entityMap.containsKey(packageName.toLowerCase());

    }

    /**
     * Reloads when forced or when nothing has been loaded yet, otherwise returns the cached count.
     * The list and the map are rebuilt together so they stay in step.
     */
    public synchronized int loadInstalledPackageList(boolean bForceRefresh) {
        boolean needRefresh = this.packageInfos == null;
        if (bForceRefresh || needRefresh) {
            this.packageInfos = null;
            this.entityMap = null;
            this.packageInfos = this.packageManager.getInstalledPackages(0);
            if (this.packageInfos == null || packageInfos.size() < 8) {
                // PackageManager returned too few apps: fall back to the
                // shell command "pm list package" and parse its output.
                try {
                    final Process p = Runtime.getRuntime().exec("pm list package");
                    final BufferedReader reader = new BufferedReader(
                            new InputStreamReader(p.getInputStream()));
                    String line;

                    while ((line = reader.readLine()) != null) {
                        QdLog.d(logTag, "runCommand pm list package, line=" + line);
                        // The text after the first colon is taken as the package name, e.g.
                        // "package:a.b" gives "a.b"; with no colon, indexOf returns -1 and the
                        // whole line is kept. Names that fail to resolve are skipped.
                        final String packageName = line.substring(line.indexOf(":") + 1);
                        QdLog.d(logTag, "runCommand pm list package, packageName=" + packageName);
                        try {
                            final PackageInfo pi = this.packageManager
                                    .getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                            // Appends to whatever getInstalledPackages returned, so a package may
                            // appear twice in the list.
                            this.packageInfos.add(pi);
                        } catch (final Exception ex) { // NOSONAR
                        }
                    }
                } catch (final Throwable t) { // NOSONAR
                }
            }
            QdLog.d(logTag,
                    "mPkgList:" + ((this.packageInfos != null) ? this.packageInfos.size() : 0));

            // Duplicate names collapse to one key, with the later PackageInfo winning. Each entity
            // slot starts null and is filled by getInstalledPackageEntity.
            this.entityMap = new TreeMap<String, Pair<PackageInfo, ApkEntity>>();
            for (int i = 0; i < this.packageInfos.size(); i++) {
                final PackageInfo packageInfo = this.packageInfos.get(i);
                this.entityMap.put(packageInfo.packageName.toLowerCase(),
                        new Pair<>(packageInfo, null));
            }
        }
        return this.packageInfos.size();
    }

    @Override
    public void onCreate(Context context) {
        // Must run before any instance method, since they all rely on context or packageManager.
        this.context = context;
        this.packageManager = this.context.getPackageManager();
    }

}
