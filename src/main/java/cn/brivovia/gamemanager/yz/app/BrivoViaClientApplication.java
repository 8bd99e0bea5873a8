/*
 * Application object that starts the game client in each of its processes and then acts as a
 * process-wide registry of shared services, reached through getInstance(). onCreate works out
 * whether it runs in the process named after the package. It sets up crash logging, stats,
 * networking, the request cache and the task manager in every process, then hands further work to
 * a background task. The later start comes from onMainActivityCreated, which runs finishInit off
 * the UI thread. finishInit waits for mainReady, then under appLock unpacks the bundled or
 * downloaded HTML template, loads the download database, starts the storage check, reports the
 * device, sets up the account, and blocks on the quick-download and recommendation flags before
 * marking itself initialized. Most other members lazily create and cache a helper, wrap
 * preferences, or handle request results and download events that feed back into those flags.
 */
package cn.brivovia.gamemanager.yz.app;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.activity.MainActivity;
import cn.brivovia.gamemanager.yz.biz.account.AccountManager;
import cn.brivovia.gamemanager.yz.biz.account.core.setup.AccountSetup;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.biz.base.browser.UrlResolver;
import cn.brivovia.gamemanager.yz.biz.base.prefs.SharedPreferencesWrapper;
import cn.brivovia.gamemanager.yz.biz.devtools.DevTools;
import cn.brivovia.gamemanager.yz.biz.download.DownloadHelper;
import cn.brivovia.gamemanager.yz.biz.error.CrashHandler;
import cn.brivovia.gamemanager.yz.biz.error.NativeCrashLogger;
import cn.brivovia.gamemanager.yz.biz.manager.core.ContentLoader;
import cn.brivovia.gamemanager.yz.biz.manager.InstalledGameManager;
import cn.brivovia.gamemanager.yz.biz.manager.core.DataSyncManager;
import cn.brivovia.gamemanager.yz.biz.manager.core.ViewManager;
import cn.brivovia.gamemanager.yz.biz.manager.task.TaskManager;
import cn.brivovia.gamemanager.yz.biz.quickdown.QuickDownloadManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatCollector;
import cn.brivovia.gamemanager.yz.biz.stat.StatInitializer;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.sync.DataSyncHelper;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.AppListUtils;
import cn.brivovia.gamemanager.yz.biz.util.NativeUtil;
import cn.brivovia.gamemanager.yz.biz.util.ProcessUtil;
import cn.brivovia.gamemanager.yz.biz.util.RootUtil;
import cn.brivovia.gamemanager.yz.lib.archive.GzipUtils;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.lib.datadroid.util.DeviceIdUtils;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfo;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfoHelper;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.model.database.DownloadDbHelper;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.PkgsDbHelper;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.database.table.PkgsDao;
import cn.brivovia.gamemanager.yz.model.pojo.AnimationsToastInfo;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.cache.DataCache;
import cn.brivovia.gamemanager.yz.module.cache.IconCache;
import cn.brivovia.gamemanager.yz.module.cache.RequestCache;
import cn.brivovia.gamemanager.yz.module.download.DownloadFileChecker;
import cn.brivovia.gamemanager.yz.module.download.DownloadTaskHelper;
import cn.brivovia.gamemanager.yz.module.download.Installer;
import cn.brivovia.gamemanager.yz.module.download.OfflinePackageService;
import cn.brivovia.gamemanager.yz.module.download.PageManager;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadEventBus;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.ipc.BackProcMessenger;
import cn.brivovia.gamemanager.yz.module.ipc.MessengerClient;
import cn.brivovia.gamemanager.yz.module.ipc.MessengerHandler;
import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.net.operation.HotWordsOperation;
import cn.brivovia.gamemanager.yz.net.operation.ProgramSearchOperation;
import cn.brivovia.gamemanager.yz.net.request.NetManager;
import cn.brivovia.gamemanager.yz.net.request.RequestFactory;
import cn.brivovia.gamemanager.yz.system.receiver.BackProcessReceiver;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class BrivoViaClientApplication extends Application implements RequestListener, DownloadListener {

    /**
     * Assigned first in onCreate so that getInstance() and the instance.* calls made later during
     * startup already see this object; being static, there is one per process.
     */
    static BrivoViaClientApplication instance;
    /**
     * Filled by initVersionInfo from the version name, build flag, channel, build suffix and the
     * build string resource; it stays "" when the package lookup fails.
     */
    public static String buildInfo ="";
    public static int appVersionCode;

    /**
     * dbLock serialises copying the bundled pkgs database in getPkgsDatabase; appLock is held for
     * the whole main part of finishInit.
     */
    private static final Object dbLock = new Object();
    static final Object appLock = new Object();

    /**
     * Set only at the very end of finishInit and cleared again by resetState.
     */
    private boolean initialized;
    /**
     * Makes prepareHtmlResources do its work once; resetState sets it back to true so the next
     * MainActivity checks the template again.
     */
    private boolean htmlNeedsInit = true;
    /**
     * In the main process onCreate appends the app's versionName, so each installed app version
     * has its own "already unpacked" flag and unpacks the bundled template once.
     */
    private String htmlVersionKey = "pref_key_ever_unzipped_builtin_html_res_";

    private BrowserTab browserTab;
    private DataSyncHelper dataSyncHelper;
    private StatCollector statCollector;
    private DownloadHelper downloadHelper;
    private IconCache iconCache;
    /**
     * Polled by finishInit every 5 ms; finishInit does nothing else until this becomes true.
     */
    boolean mainReady;
    private MessengerClient ipcMessenger;
    private DownloadEventBus eventBus;
    private RequestCache requestCache;
    private String htmlDir;

    private UrlResolver urlResolver;
    DataCache dataCache;
    private PkgsDao pkgsDatabase;
    private CrashHandler crashLogger;
    private JSONObject clickedStrategies;
    ContentLoader contentLoader;
    private PageManager pageManager;
    private Installer installer;
    private OfflinePackageService offlinePackageService;
    private String apiHost;
    private TaskManager taskManager;
    /**
     * Counts MainActivity creations since the last onMainActivityFinished; 1 starts finishInit and
     * values above 1 mean the guide has been passed.
     */
    private int mainActivityStarts;
    private InstalledGameManager installedGameManager;
    ViewManager viewManager;
    private DataSyncManager dataSyncManager;
    private NotificationManager notificationManager;
    private PendingIntent downloadPendingIntent;
    private SharedPreferences prefs = null;
    AccountManager accountManager = null;

    /**
     * Holds two storage entries, internal first then external, rebuilt by each checkSdCardSize
     * call; null until the first check.
     */
    private List sdCardDirs;
    boolean sizeCheckPending = true;
    boolean mainProcess = false;
    long startTimestamp = 0;
    private long recommendRequestTime = 0;
    /**
     * Cleared while a recommendation request is outstanding; waitQuickDownload spins until it is
     * true again.
     */
    boolean recommendDone = true;
    /**
     * waitQuickDownload does not proceed until this is true.
     */
    boolean quickDownloadReady = false;
    /**
     * Used only as the monitor that checkSdCardSize synchronises on.
     */
    final Integer sizeCheckLock = 30000;

    @Override
    @TargetApi(9)
    public void onCreate() {
        // super.onCreate() runs before anything else so the Application context is fully usable by
        // the init calls below.
        super.onCreate();
        instance = this;
        cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment.getInstance().init(this);
        cn.brivovia.genericframework.basic.EventCenter.getInstance().init(this);

        // The process check drives which branch runs below and which SharedPreferences variant
        // getPrefs hands out.
        mainProcess = checkIsMainProcess();
        eventBus = new DownloadEventBus();
        // The MAGA gateway client posts to the same API host.
        com.alibaba.mbg.maga.android.core.base.MagaCore.INSTANCE.init(this, getApiHost());


        // Debug builds log leaked SQLite objects from API 9 and every VM violation from API 11
        // instead of crashing.
        if (Logger.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.VmPolicy.Builder builder =
                new StrictMode.VmPolicy.Builder();
            builder.detectLeakedSqlLiteObjects();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                builder.detectAll();
            };

            builder.penaltyLog();
            StrictMode.setVmPolicy(builder.build());
        }

        // Blanks the JVM-wide http.agent property, so URL connections that set no User-Agent of
        // their own send an empty default.
        System.setProperty("http.agent", "");
        // The native crash logger writes into the app's error directory; where its native library
        // can't be linked, the UnsatisfiedLinkError is swallowed and startup continues.
        try {
            NativeCrashLogger.setErrorDir(ActionUtils.getErrorDir(this).getAbsolutePath());
        } catch (UnsatisfiedLinkError e) {
            // no native crash logger on this platform
        }
        // The request cache is told whether it lives in the main process.
        requestCache = new RequestCache(mainProcess);

        StatInitializer.init(this);
        initVersionInfo();
        NetworkInfoHelper.init();

        // Only the main process gets an HTML directory path and an IPC messenger client; other
        // processes get ProcessUtil, a ViewManager and, in debug builds, DevTools.
        if (mainProcess) {
            try {
                // If the package lookup fails, the key keeps its bare prefix and
                // prepareHtmlResources still checks that one flag.
                htmlVersionKey += getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (Exception e) {}
            htmlDir = instance.getFilesDir().getAbsolutePath() + "/html";
            ipcMessenger = new MessengerClient(new MessengerHandler());
            // Sends message 10001 with no bundle as soon as the messenger exists.
            ipcMessenger.send(10001, (Bundle) null);
        } else {
            ProcessUtil.init(this);
            viewManager = new ViewManager();
            if (Logger.isDebug()) {
                DevTools.init();
            }
        }

        // The crash handler is created here, but start() is only called from finishInit.
        crashLogger = new CrashHandler(this);
        taskManager = new TaskManager(mainProcess);
        // Work that must not hold up onCreate runs as BackgroundInitTask on the task executor, in
        // every process.
        initBackground();
    }

    /**
     * AccountSetup.init runs before the AccountManager is built; the rest of account setup happens
     * later in AccountInitTask, so accountManager exists before that task has finished.
     */
    private void initAccountManager() {
        AccountSetup.init(instance);
        accountManager = new AccountManager();
        TaskExecutor.execute(new AccountInitTask(this));
    }

    /**
     * Both static version fields are filled here; a missing package or a null piece leaves them at
     * their previous values and only prints the stack trace.
     */
    private void initVersionInfo() {
        try {
            appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            buildInfo = AppListUtils.getVersionName(this) + ActionUtils.getBuildFlag(this) + ActionUtils.getChannel(this) + ActionUtils.getBuildSuffix(this) + getString(R.string.build);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking start sequence that must not run on the UI thread; onMainActivityCreated runs it on
     * the task executor once per MainActivity lifetime.
     */
    public void finishInit() {
        // wait until the main process reports that it is ready
        while (!mainReady) {
            SystemClock.sleep(5);
        }

        // Everything inside holds appLock, so other code locking appLock waits until the whole
        // sequence, including waitQuickDownload, has returned.
        synchronized (appLock) {
            // Must run before the UrlResolver is built, because the resolver reads
            // conf/urlmapping.conf from the unpacked template directory.
            prepareHtmlResources();
            TaskExecutor.execute(new MainInitTask(this));
            // Broadcasts the "repeat_task" action explicitly to BackProcessReceiver.
            Intent intent = new Intent(getInstance(), BackProcessReceiver.class);
            intent.setAction("repeat_task");
            getInstance().sendBroadcast(intent);
            urlResolver = new UrlResolver(instance, htmlDir + "/conf/urlmapping.conf");
            // Loads the download list (migrating first when needed) before registering for
            // download-service events.
            initDatabases();
            // After this, a DOWNLOADED_SERVICE_KILLED event reaches onDownloadEvent, which
            // restarts the download service.
            eventBus.register(EventType.DOWNLOADED_SERVICE_KILLED, this);
            initIconCache();
            startSizeCheck();
            startCrashLogger(crashLogger);
            initUuidAndReport();
            initAccountManager();
            // Can block for a long time: it waits on quickDownloadReady and, for
            // non-quick-download builds, on recommendDone.
            waitQuickDownload();
        }
        // Set outside the lock, and only after every step above has returned.
        initialized = true;
    }

    private void initBackground() {
        TaskExecutor.execute(new BackgroundInitTask(this));
    }

    /**
     * Runs each stored download record through DownloadFileChecker; when the checker returns a
     * pair of values, they replace the record's two numeric fields while game id, package name,
     * state and timestamp are written back unchanged. A null result leaves the record untouched.
     */
    final void syncDownloadRecords() {
        DownloadListDao downloadList =
                (DownloadListDao) ModelLocator.get(DownloadListDao.class);
        List list = downloadList.getRecords();
        for (int i = 0; i < list.size(); i++) {
            DownloadRecord record = (DownloadRecord) list.get(i);
            long[] eParams = DownloadFileChecker.check(this, record);
            if (eParams != null) {
                downloadList.updateRecord(record.gameId, record.pkgName, eParams[0], eParams[1], record.state, record.timestamp);
            }
        }
    }

    /**
     * Sizes the icon memory cache at an eighth of the VM's maximum heap: for a 256 MB heap that is
     * 268,435,456 / 8 = 33,554,432 bytes.
     */
    private void initIconCache() {
        // Max memory available to the VM, in bytes.
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        iconCache = new IconCache(cacheSize);

        Logger.log(">>>> max cache size in bytes for caching icons: " + cacheSize);
    }

    /**
     * Stores the current version name on first run; on later runs a version name that compares
     * greater as a string (for example "2.1" after "2.0") is stored and a selfupgradesuccess stat
     * with old and new names is added. An equal or lower name changes nothing.
     */
    final void checkSelfUpgrade() {
        String curVersion = AppListUtils.getVersionName(this);
        String prevVersion = getPrefs().getString("prefs_key_cur_version_name", null);
        if (prevVersion == null) {
            getPrefs().edit().putString("prefs_key_cur_version_name", ((String) curVersion)).commit();
        } else if (curVersion.compareTo(prevVersion) > 0) {
            getPrefs().edit().putString("prefs_key_cur_version_name", ((String) curVersion)).commit();
            StatManager.getInstance().addStat("selfupgradesuccess`" + prevVersion + "`" + curVersion + "`");
        }
    }

    public RequestCache getRequestCache() {
        return requestCache;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    /**
     * Created on first use and reused afterwards.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Built once and cached; the intent opens MainActivity in a new task with a request extra for
     * the my-games download page, and FLAG_UPDATE_CURRENT with FLAG_IMMUTABLE keeps one fixed
     * PendingIntent for request code 0.
     */
    public PendingIntent getDownloadPendingIntent() {
        if (downloadPendingIntent == null) {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("request", "request_jump_to_my_games_download_page");
            intent.setType("helloworld");
            downloadPendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return downloadPendingIntent;
    }

    /**
     * Reports root state as a stat once per install: the preference flag is written after the
     * first report, so later calls return at once.
     */
    final void checkRootState() {
        if (!getPrefs().getBoolean("pref_key_checked_root_state", false)) {
            if (RootUtil.isRooted()) {
                StatManager.getInstance().addStat("root`1``");
            } else {
                StatManager.getInstance().addStat("root`0``");
            }
            getPrefs().edit().putBoolean("pref_key_checked_root_state", true).commit();
        }
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    /**
     * Each of these three initialisers creates and inits its helper only when the field is still
     * null, so repeat calls do nothing.
     */
    final void initDataSync() {
        if (dataSyncHelper == null) {
            dataSyncHelper = new DataSyncHelper();
            dataSyncHelper.init();
        }
    }

    final void initStats() {
        if (statCollector == null) {
            statCollector = new StatCollector();
            statCollector.init();
        }
    }

    final void initDownloadHelper() {
        if (downloadHelper == null) {
            downloadHelper = new DownloadHelper();
            downloadHelper.init();
        }
    }

    private void startCrashLogger(CrashHandler logger) {
        logger.start();
    }

    /**
     * Brings the template directory up to the newest of three sources: the html.zip asset, a
     * downloaded .latest_template.zip, and the version file inside the unpacked directory. The
     * first run of each app version simply unpacks the asset and returns.
     */
    final void prepareHtmlResources() {
        if (!htmlNeedsInit) {
            return;
        }
        htmlNeedsInit = false;
        SharedPreferences prefs = getPrefs();

        // The flag for this app version is missing: unpack the asset, set the flag, then record
        // the version found in the freshly unpacked directory in preferences and through
        // ActionUtils.
        if (!prefs.getBoolean(htmlVersionKey, false)) {
            try {
                SharedPreferences.Editor editor = getPrefs().edit();
                InputStream in = instance.getAssets().open("html.zip");
                File f = new File(htmlDir);
                extractTemplate(in, f);
                editor.putBoolean(htmlVersionKey, true).commit();
                String version = String.valueOf(readLocalTemplateVersion());
                editor.putString("pref_template_version", version).commit();
                ActionUtils.saveTemplateVersion(version);
                // Returning here skips the three-way comparison; if unpacking threw, control falls
                // through to it instead.
                return;
            } catch (Exception e) {
                Logger.logError("error " + e);
                e.printStackTrace();
            }
        }

        // Stays 0 when the asset can't be opened or read, which makes the asset lose every
        // comparison below.
        int apkHtmlVersion = 0;
        try {
            InputStream inputStream = instance.getAssets().open("html.zip");
            apkHtmlVersion = readTemplateVersion(inputStream);
        } catch (Exception e) {
        }
        int tmpHtmlVersion = 0;
        // A downloaded template waits here until it is newer than both the asset and the unpacked
        // copy.
        File latestTemplate = new File(getFilesDir() + "/" + ".latest_template.zip");
        if (latestTemplate.exists()) {
            try {
                tmpHtmlVersion = readTemplateVersion(new FileInputStream(latestTemplate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int localHtmlVersion = readLocalTemplateVersion();

        String version;
        try {
            // Example: asset 12, downloaded 15, local 10 → the asset is not newer than the
            // download, so the second branch unpacks the download and records "15". Asset 12, no
            // download (0), local 12 → neither branch runs.
            if (apkHtmlVersion > tmpHtmlVersion && apkHtmlVersion > localHtmlVersion) {
                File f = new File(htmlDir);
                // With a readable local version the new template is unpacked beside the old one
                // and swapped in by extractTemplate; with none, it is unpacked straight into the
                // directory.
                if (localHtmlVersion > 0) {
                    extractTemplate(instance.getAssets().open("html.zip"), f);
                } else {
                    unzipOrCopy(instance.getAssets().open("html.zip"), new File(htmlDir));
                }
                version = String.valueOf(apkHtmlVersion);
                prefs.edit().putString("pref_template_version", version).commit();
                ActionUtils.saveTemplateVersion(version);
            } else if (tmpHtmlVersion > localHtmlVersion) {
                File f = new File(htmlDir);
                if (localHtmlVersion > 0) {
                    extractTemplate(instance.openFileInput(".latest_template.zip"), f);
                } else {
                    unzipOrCopy(instance.openFileInput(".latest_template.zip"), new File(htmlDir));
                }
                // delete downloaded template file
                latestTemplate = new File(getFilesDir(), ".latest_template.zip");
                latestTemplate.delete();
                version = String.valueOf(tmpHtmlVersion);
                prefs.edit().putString("pref_template_version", version).commit();
                ActionUtils.saveTemplateVersion(version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the version of the unpacked html template, 0 if it can't be read.
    private int readLocalTemplateVersion() {
        int localHtmlVersion = 0;
        File versionFile = new File(getFilesDir(), "html/version");
        if (versionFile.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(versionFile);
                // The version file holds the number read by DataUtils.readInt; a read failure
                // leaves 0, so any readable asset or download then counts as newer.
                localHtmlVersion = DataUtils.readInt(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DataUtils.closeQuietly(in);
            }
        }
        return localHtmlVersion;
    }

    /**
     * Unpacks into tmp_template, moves any existing target aside to "<target>.to_be_deleted" for
     * deletion on the executor, then renames the new tree into place. The live directory is
     * replaced by renames rather than overwritten file by file.
     */
    private void extractTemplate(InputStream inputStream, File f) throws IOException {
        File templateDir = new File(instance.getFilesDir(), "tmp_template");
        unzipOrCopy(inputStream, templateDir);

        File tempFile = new File(f.getAbsolutePath() + ".to_be_deleted");
        if (f.exists()) {
            f.renameTo(tempFile);
            TaskExecutor.execute(new DeleteOldTemplateTask(this, tempFile));
        }
        templateDir.renameTo(f);
    }

    /**
     * Picks the format from the first two bytes: 0x1f 0x8b is the gzip signature and goes to
     * GzipUtils, anything else is handled as a zip archive. The caller's stream is closed
     * afterwards.
     */
    private void unzipOrCopy(InputStream inputStream, File file) throws IOException {
        BufferedInputStream in = new BufferedInputStream(inputStream);
        // mark(2) is enough because only two bytes are read before reset() rewinds to the start
        // for the extractor.
        in.mark(2);
        int magic1 = in.read() & 0xff;
        int magic2 = in.read() & 0xff;
        in.reset();
        if ((magic1 == 0x1f) && (magic2 == 0x8b)) {
            // gzip format
            GzipUtils.extract(in, file);
        } else {
            DataUtils.unzip(in, file);
        }
        inputStream.close();
    }

    /**
     * Uses the same two-byte gzip check as unzipOrCopy to choose how to find the "version" entry,
     * and leaves closing the stream to the reader it picks.
     */
    private int readTemplateVersion(InputStream inputStream) throws IOException {
        BufferedInputStream in = new BufferedInputStream(inputStream);
        in.mark(2);
        int magic1 = in.read() & 0xff;
        int magic2 = in.read() & 0xff;
        in.reset();
        if ((magic1 == 0x1f) && (magic2 == 0x8b)) {
            // gzip format
            return readZipVersion(in);
        } else {
            return readVersionFromPlainZip(in);
        }
    }

    /**
     * The one-element array gives the callback somewhere to store the number; version[0] stays 0
     * if no entry is found or reading throws.
     */
    private int readZipVersion(InputStream in) {
        final int[] version = new int[1];
        try {
            GzipUtils.readEntry(in, "version", new VersionEntryCallback(this, version));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version[0];
    }

    /**
     * Walks the zip entries in order and returns the int in the first entry named exactly
     * "version"; 0 if there is none or an IOException occurs. The stream is closed in every case.
     */
    private int readVersionFromPlainZip(InputStream in) {
        ZipInputStream zipInput = null;
        try {
            zipInput = new ZipInputStream(in);
            ZipEntry zipEntry;
            while ((zipEntry = zipInput.getNextEntry()) != null) {
                if ("version".equals(zipEntry.getName())) {
                    int version = DataUtils.readInt(zipInput);
                    zipInput.closeEntry();
                    return version;
                } else {
                    zipInput.closeEntry();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            DataUtils.closeQuietly(zipInput);
        }
        return 0;
    }

    public String getClientDeviceId() {
        return DeviceIdUtils.getDeviceId(this);
    }

    /**
     * migrate() and cleanup() run only when DownloadTaskHelper reports a migration is needed;
     * load() runs either way.
     */
    private void initDatabases() {
        DownloadListDao downloadList =
            (DownloadListDao) ModelLocator.get(DownloadListDao.class);
        if (DownloadTaskHelper.needsMigration()) {
            downloadList.migrate();
            downloadList.cleanup();
        }
        downloadList.load();
    }

    /**
     * Works only on the first call that passes changed = true. Other calls return the current
     * field, which is null until such a call succeeds. On that first call it refreshes the on-disk
     * package database from the gzip asset "pkgs" when needed and merges any staged copy.
     */
    public PkgsDao getPkgsDatabase(boolean changed) {
        final String fName = "pkgs";
        final String dbName = "pkgs.db";
        final String tmpDbName = dbName + ".tmp";
        File dbFile;
        // The database path is resolved once here and reused for both the copy and the merge.
        if (pkgsDatabase == null && changed) {
            File tmpDb = getDatabasePath(tmpDbName);
            String dbPathName = instance.getDatabasePath(dbName).getAbsolutePath();

            synchronized (dbLock) {
                int version;
                try {
                    version = instance.getPackageManager().getPackageInfo(
                            instance.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    version = 1;
                }

                boolean dbFileExists = new File(dbPathName).exists();
                // The app versionCode that last copied the asset; 0 if none has.
                int dbVersion = getPrefs().getInt("pref_key_cur_pkgs_db", 0);
                // Copy when the database file is missing or this app versionCode is higher than
                // the one recorded.
                boolean copyDb = !dbFileExists
                        || version > dbVersion;
                if (copyDb) {
                    InputStream inputStream = null;
                    FileOutputStream out = null;
                    try {
                        inputStream = new GZIPInputStream(instance.getAssets().open(fName));
                        if (!dbFileExists) {
                            try {
                                String dbPath = new File(dbPathName).getParent();
                                if (!new File(dbPath).exists()) {
                                    dbFile = new File(dbPath);
                                    dbFile.mkdirs();
                                }
                                dbFile = new File(dbPathName);
                                dbFile.createNewFile();
                            } catch (Exception e) {
                                // the copy below is attempted anyway
                            }
                        }

                        // Example: the file exists and the recorded version is 10 → the asset goes
                        // to pkgs.db.tmp and is merged below, keeping existing rows. Recorded
                        // version 5, or no file → the asset overwrites pkgs.db directly.
                        out = new FileOutputStream(dbFileExists
                                && dbVersion > 8 ? tmpDb.getAbsolutePath() : dbPathName);
                        byte[] buf = new byte[4096];
                        for (int i = -1; (i = inputStream.read(buf)) != -1;) {
                            out.write(buf, 0, i);
                        }

                        // Recorded only after the whole stream has been copied without an
                        // exception, so a failed copy is retried on the next start.
                        getPrefs().edit().putInt("pref_key_cur_pkgs_db", version).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        DataUtils.closeQuietly(inputStream);
                        DataUtils.closeQuietly(out);
                    }
                }
            }

            // The helper is fetched before the DAO, and both come after the copy so they open the
            // refreshed file.
            PkgsDbHelper pkgsDbHelper = PkgsDbHelper.getInstance(instance);
            pkgsDatabase = (PkgsDao) ModelLocator.get(PkgsDao.class);

            // Any pkgs.db.tmp present is merged, including one left over from an earlier run.
            if (tmpDb.exists()) {
                mergePkgsDb(tmpDbName, tmpDb, pkgsDbHelper);
            }
        }
        return pkgsDatabase;
    }

    /**
     * Copies package names from the staged database into the live pkgs table in a single
     * transaction; INSERT OR IGNORE skips names already present, and only the pkg_name column is
     * carried over.
     */
    private void mergePkgsDb(final String tmpDbName, File tmpDb, PkgsDbHelper pkgsDbHelper) {
        SQLiteDatabase dstDb = null;
        SQLiteDatabase srcDb = null;
        boolean transactionBegin = false;
        Cursor cursor = null;
        try {
            dstDb = pkgsDbHelper.getWritableDatabase();
            srcDb = (new TmpPkgsDbOpenHelper(this, this, tmpDbName, null, 1)).getReadableDatabase();
            dstDb.beginTransaction();
            transactionBegin = true;
            // One compiled statement is rebound and executed for every source row, avoiding a
            // compile per row.
            SQLiteStatement stmt = dstDb.compileStatement("INSERT OR IGNORE INTO pkgs (pkg_name) VALUES (?)");
            cursor = srcDb.rawQuery("SELECT pkg_name FROM pkgs", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String pkgName = cursor.getString(0);
                    stmt.bindString(1, pkgName);
                    stmt.executeInsert();
                    Logger.log(">>>> merge pkgs db, pkg_name=" + pkgName);

                    cursor.moveToNext();
                }
            }
            dstDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (transactionBegin) {
                dstDb.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
            if (srcDb != null) {
                srcDb.close();
            }
            // The staged file is deleted whether or not the merge succeeded, so a failed merge is
            // not retried from it.
            if (tmpDb.exists()) {
                tmpDb.delete();
            }
        }
    }

    /**
     * One-time migration from download_list to download_list_new2, run only while
     * pref_need_upgrade_download_list_table is set. Each row gets its game id, type and category
     * from the pkgs table. Rows whose package is unknown there are dropped.
     */
    final void upgradeDownloadListTable() {
        if (!getPrefs().getBoolean("pref_need_upgrade_download_list_table", false)) {
            return;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase downloadDb = DownloadDbHelper.getInstance(this).getWritableDatabase();
            // Requires getPkgsDatabase(true) to have set pkgsDatabase first.
            SQLiteDatabase pkgsDb = pkgsDatabase.getDatabase();
            cursor = downloadDb.rawQuery("SELECT * FROM download_list", null);
            StringBuilder sql = new StringBuilder();
            String pkgName, appName, versionName, versionCode, appUrl, appDestPath,
                   appIconUrl, appIconDestPath, signature;
            long downloadedBytes, fileLength, timestamp;
            int state;
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Columns are read by position 0–12, so this relies on the old table's column
                    // order.
                    pkgName = cursor.getString(0);
                    appName = cursor.getString(1);
                    versionName = cursor.getString(2);
                    versionCode = cursor.getInt(3) + "";
                    appUrl = cursor.getString(4);
                    appDestPath = cursor.getString(5);
                    appIconUrl = cursor.getString(6);
                    appIconDestPath = cursor.getString(7);
                    signature = cursor.getString(8);
                    downloadedBytes = cursor.getLong(9);
                    fileLength = cursor.getLong(10);
                    state = cursor.getInt(11);
                    timestamp = cursor.getLong(12);

                    int gameId = 0;
                    int type = 0;
                    String category = null; // 游戏分类

                    Cursor curGames = pkgsDb.rawQuery(
                            "SELECT game_id, type, category FROM pkgs WHERE pkg_name=?",
                            new String[] {String.valueOf(pkgName)});
                    if (curGames.moveToFirst()) {
                        gameId = curGames.getInt(0);
                    }

                    // A package missing from pkgs, or with game id 0, leaves gameId 0 and is not
                    // copied.
                    if (gameId > 0) {
                        type = curGames.getInt(1);
                        category = curGames.getString(2);

                        // name the icon file after the last path segment of the icon URL
                        try {
                            // Renames the icon after the URL's last path segment while keeping its
                            // folder: dest "/x/icons/abc.png" with URL path "/p/123.png" becomes
                            // "/x/icons/123.png". The file is moved only if it exists, and any
                            // parse error keeps the old path.
                            URI iconUri = URI.create(appIconUrl);
                            String iconPath = iconUri.getPath();
                            iconPath = appIconDestPath.substring(0, appIconDestPath.lastIndexOf('/'))
                                    + iconPath.substring(iconPath.lastIndexOf('/'));
                            if (new File(appIconDestPath).exists()) {
                                DataUtils.moveFile(appIconDestPath, iconPath);
                                appIconDestPath = iconPath;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The builder is reused across rows, so it is emptied before each
                        // statement.
                        sql.delete(0, sql.length());
                        sql.append("INSERT OR IGNORE INTO download_list_new2 (game_id, pkg_name, app_name, version_name, version_code, app_url, app_dest_path, app_icon_url, app_icon_dest_path, signature, downloaded_bytes, file_length, state, timestamp, game_type, category, id) VALUES ")
                            .append("(").append(gameId).append(", '").append(pkgName).append("', '")
                                    .append(DataUtils.escapeSql(appName)).append("', '")
                                    .append(DataUtils.escapeSql(versionName)).append("', '")
                                    .append(versionCode).append("', '")
                                    .append(DataUtils.escapeSql(appUrl)).append("', '")
                                    .append(DataUtils.escapeSql(appDestPath)).append("', '")
                                    .append(DataUtils.escapeSql(appIconUrl)).append("', '")
                                    .append(DataUtils.escapeSql(appIconDestPath)).append("', '")
                                    .append(signature).append("', ")
                                    .append(downloadedBytes).append(", ")
                                    .append(fileLength).append(", ")
                                    .append(state).append(", ")
                                    .append(timestamp).append(", ")
                                    .append(type).append(", '")
                                    .append(category).append("', ")
                                    .append(gameId).append(")");
                        // The id column receives the same value as game_id.
                        downloadDb.execSQL(sql.toString());
                    }

                    curGames.close();
                    cursor.moveToNext();
                }
            }

            // Reached only when every row went through without an exception; otherwise the old
            // table and the flag stay, and the migration runs again on the next call.
            downloadDb.execSQL("DROP TABLE download_list");
            getPrefs().edit().remove("pref_need_upgrade_download_list_table").commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Ages are compared in seconds: a file qualifies when its last access time plus 259,200 (3 ×
     * 24 × 3600) is below the current epoch second. Failures, including a missing native library,
     * are printed and stop the sweep.
     */
    final void cleanOldCache() { // 删除超过3天未访问的文件
        try {
            long curTimestamp = System.currentTimeMillis() / 1000;
            File iconCacheDir = ActionUtils.getIconCacheDir(instance);
            String iconCacheDirName = iconCacheDir.getAbsolutePath();

            String[] subs = iconCacheDir.list();
            for (int j = 0; j < subs.length; j++) {
                if (NativeUtil.lastAccessTime(iconCacheDirName + "/" + subs[j]) + 3 * 24 * 3600 < curTimestamp) {
                    // 3 days
                    (new File(iconCacheDir, subs[j])).delete();
                }
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure a uuid exists before scheduling InitReportTask to run 2000 ms later.
     */
    private void initUuidAndReport() {
        SharedPreferences prefs = getPrefs();
        String uuid = prefs.getString("pref_uuid", null);

        if (uuid == null) {
            getOrCreateUuid();
        }

        TaskExecutor.executeDelayed(2000, new InitReportTask(this));
    }

    /**
     * Stores the call time and a deadline two days after the start of that local day. A call at
     * 15:30 is truncated by the format/parse round trip to 00:00 of the same day, then 172,800,000
     * ms are added, giving midnight two days later. A zero timestamp stores nothing.
     */
    private void saveInitTime(long curTimestamp) {
        if (curTimestamp != 0) {
            try {
                Date date = new Date(curTimestamp);

                SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd");
                String strTimestamp = sformat.format(date);

                long newTime = 2 * 24 * 60 * 60 * 1000 + sformat.parse(strTimestamp).getTime();
                Logger.log("getInitTime====todayStr=" +strTimestamp+",valida="+newTime);

                SharedPreferences.Editor editor = getPrefs().edit();
                editor.putLong("pref_init_time", curTimestamp).commit();
                editor.putLong("pref_init_time_valida", newTime).commit();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null uuid, ttid and model become "" before the request is built; the result comes back
     * through onRequestResult or onRequestError on this object.
     */
    final void postDeviceSpecs() {
        String uuid = ActionUtils.getUuid(this);
        String ttid = ActionUtils.getTtid(this);
        String screenSize = ActionUtils.getScreenSize(this);
        String phoneSpec = Build.MODEL;
        uuid = (uuid == null) ? "" : uuid;
        ttid = (ttid == null) ? "" : ttid;
        phoneSpec = (phoneSpec == null) ? "" : phoneSpec;
        Request request = RequestFactory.createDeviceSpecsRequest(uuid, ttid, screenSize, phoneSpec);
        instance.getNetManager().execute(request, this);
    }

    /**
     * synchronized so two callers can't both find no uuid and generate different ones. The first
     * creation also adds activate and baseinformation stats, built from the ActionUtils values and
     * the device build data.
     */
    public synchronized String getOrCreateUuid() {
        SharedPreferences prefs = getPrefs();
        String uuid = prefs.getString("pref_uuid", null);

        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            getPrefs().edit().putString("pref_uuid", uuid).commit();
            String uuids = ActionUtils.getUuid(this);
            String tt_id = ActionUtils.getTtid(this);
            String screenSize = ActionUtils.getScreenSize(this);
            StatManager.getInstance().addStat(
                "activate`"
                + uuids + "`"
                + tt_id + "`"
                + screenSize
            );
            StatManager.getInstance().addStat(
                "baseinformation`"
                + Build.MODEL + "`"
                + Build.VERSION.RELEASE + "`"
                + DataUtils.getDeviceInfo(instance)
            );
        }
        return uuid;
    }

    /**
     * Builds the resolver on demand when finishInit hasn't done so yet, reading the same mapping
     * file under htmlDir.
     */
    public UrlResolver getUrlResolver() {
        if (urlResolver == null) {
            urlResolver = new UrlResolver(instance, htmlDir + "/conf/urlmapping.conf");
        }
        return urlResolver;
    }

    /**
     * From a background thread the toast request is sent through BackProcMessenger, keyed by the
     * enum's ordinal; on the main thread it goes straight to the event bus.
     */
    public void showToast(String content, String url, int iconId, int type) {
        Thread th = Thread.currentThread();
        Looper looper = Looper.getMainLooper();
        Thread mainTh = looper.getThread();

        final AnimationsToastInfo toastInfo = new AnimationsToastInfo(content, url, type, iconId,
            0);
        if (th != mainTh) {
            BackProcMessenger.send(EventType.SHOW_ANIMATIONS_TOAST.ordinal(), toastInfo);
        } else {
            instance.getEventBus().post(EventType.SHOW_ANIMATIONS_TOAST, toastInfo, 1);
        }
    }

    /**
     * Same routing as showToast, but for account toasts and carrying extraInfo where showToast
     * passes 0.
     */
    public void showAccountToast(String content, String url, int iconId, int type, int extraInfo) {
        Thread th = Thread.currentThread();
        Looper looper = Looper.getMainLooper();
        Thread mainTh = looper.getThread();

        final AnimationsToastInfo toastInfo = new AnimationsToastInfo(content, url, type, iconId,
            extraInfo);
        if (th != mainTh) {
            BackProcMessenger.send(EventType.SHOW_ACCOUNT_TOAST.ordinal(), toastInfo);
        } else {
            instance.getEventBus().post(EventType.SHOW_ACCOUNT_TOAST, toastInfo, 1);
        }
    }

    /**
     * Parsed once from preferences, defaulting to "{}"; if the stored text is not valid JSON the
     * field stays null and parsing is retried on the next call.
     */
    public JSONObject getClickedStrategies() {
        if (clickedStrategies == null) {
            String strategies = getPrefs().getString("pref_strategies_clicked_list", "{}");
            try {
                clickedStrategies = new JSONObject(strategies);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clickedStrategies;
    }

    /**
     * A null or empty object is ignored, so this can't clear the stored list.
     */
    public void setClickedStrategies(final JSONObject o) {
        if (o == null || o.length() <= 0) {
            return ;
        }
        clickedStrategies = o;
        getPrefs().edit().putString("pref_strategies_clicked_list", o.toString()).commit();
    }

    /**
     * Starts DownloadService only when DataUtils.shouldStartDownloadService() agrees; called when
     * the bus reports the service was killed.
     */
    private void startDownloadService() {
        Logger.log("Start DownloadService");
        if (DataUtils.shouldStartDownloadService()) {
            Logger.log(">>>> DownloadService");
            startService(new Intent(this, DownloadService.class));
        }
        Logger.log("End DownloadService");
    }

    public DataSyncManager getDataSyncManager() {
        if (dataSyncManager == null) {
            dataSyncManager = new DataSyncManager();
        }
        return dataSyncManager;
    }

    /**
     * Goes through NetManager.getInstance on each call rather than keeping a field.
     */
    public NetManager getNetManager() {
        return NetManager.getInstance((Context) this);
    }

    /**
     * synchronized makes concurrent first calls share one Installer; getOfflinePackageService and
     * getPageManager use the same pattern.
     */
    public synchronized Installer getInstaller() {
        if (installer == null) {
            installer = new Installer();
        }
        return installer;
    }

    public synchronized OfflinePackageService getOfflinePackageService() {
        if (offlinePackageService == null) {
            offlinePackageService = new OfflinePackageService(this);
        }
        return offlinePackageService;
    }

    /**
     * Built from the current version name on every call.
     */
    public String getUserAgent() {
        return "BrivoViaClient/" + AppListUtils.getVersionName(this);
    }

    public static BrivoViaClientApplication getInstance() {
        return instance;
    }

    /**
     * Fills in the path for processes where onCreate did not set it; it points at the same
     * files-dir/html location.
     */
    public String getHtmlDir() {
        if (htmlDir == null || "".equals(htmlDir)) {
            htmlDir = instance.getFilesDir().getAbsolutePath() + "/html";
        }
        return htmlDir;
    }

    /**
     * The first version name recorded is kept, so after an upgrade this still returns the version
     * first seen. A null version name is stored as "", which counts as empty again on the next
     * call.
     */
    public String getInitVersionName() {
        String versionName = getPrefs().getString("pref_init_version_name", "");
        if (TextUtils.isEmpty(versionName)) {
            versionName = AppListUtils.getVersionName(instance);
            if (versionName == null) {
                versionName = "";
            }
            getPrefs().edit().putString("pref_init_version_name", versionName).commit();
        }
        return versionName;
    }

    public DownloadEventBus getEventBus() {
        return eventBus;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    /** The signed-in user's id, "" where the account is not set up (finishInit runs in the main process only). */
    public String getUcid() {
        return accountManager == null ? "" : accountManager.getUcid();
    }

    public DataCache getDataCache() {
        return dataCache;
    }

    /**
     * Release builds cache the api_host string resource; debug builds re-read
     * pref_setting_client_api_host on every call, falling back to test_api_host.
     */
    public String getApiHost() {
        if (apiHost == null) {
            apiHost = getResources().getString(R.string.api_host);
        }
        if (Logger.isDebug()) {
            // debug 动态修改
            apiHost = getPrefs().getString("pref_setting_client_api_host",
                    getResources().getString(R.string.test_api_host));
        }
        return apiHost;
    }

    /**
     * Same scheme as getApiHost but the debug override comes from pref_setting_client_h5_api_host,
     * stored in the same apiHost field.
     */
    public String getH5ApiHost() {
        if (apiHost == null) {
            apiHost = getResources().getString(R.string.api_host);
        }
        if (Logger.isDebug()) {
            // debug 动态修改
            apiHost = getPrefs().getString("pref_setting_client_h5_api_host",
                    getResources().getString(R.string.test_api_host));
        }
        return apiHost;
    }

    public synchronized PageManager getPageManager() {
        if (pageManager == null) {
            pageManager = new PageManager();
        }
        return pageManager;
    }

    /**
     * Lets the next MainActivity repeat the template check and finishInit, and empties the icon
     * memory cache.
     */
    public void resetState() {
        htmlNeedsInit = true;
        initialized = false;
        sizeCheckPending = false;
        browserTab = null;
        if (iconCache != null) {
            iconCache.clear();
        }
    }

    /**
     * MainActivity was created: the rest of the start (finishInit, which waits for the background
     * part) runs off the main thread.
     */
    public void onMainActivityCreated() {
        // Only the first creation since the last onMainActivityFinished starts finishInit, on the
        // executor because it blocks; the guide's second MainActivity only raises the count.
        mainActivityStarts++;
        if (mainActivityStarts == 1) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    finishInit();
                }
            });
        }
    }

    /** MainActivity is gone: in-memory state is reset for the next one. */
    public void onMainActivityFinished() {
        resetState();
        mainActivityStarts = 0;
    }

    /**
     * The guide (UserGuideActivity) opens before the first MainActivity of a start and opens
     * MainActivity again when done, so it has been shown once MainActivity is created again.
     */
    public boolean isUserGuideShown() {
        // True from the second MainActivity creation until onMainActivityFinished resets the
        // count.
        return mainActivityStarts > 1;
    }

    public InstalledGameManager getInstalledGameManager() {
        if (installedGameManager == null) {
            installedGameManager = new InstalledGameManager(this);
        }
        return installedGameManager;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Marks the check pending and runs it on a thread named CheckSizeTasks.
     */
    private void startSizeCheck() {
        sizeCheckPending = true;

        CheckSizeThread thread = new CheckSizeThread(this, "CheckSizeTasks");
        thread.start();
    }

    /**
     * Replaces the list rather than editing it, then posts it on the event bus as
     * CHECK_SDCARD_SIZE.
     */
    public void checkSdCardSize() {
        synchronized (sizeCheckLock) {
            sdCardDirs = new ArrayList(2);
            EventData ed1 = DataUtils.getExternalStorageSize();
            EventData ed2 = DataUtils.getInternalStorageSize();
            sdCardDirs.add(ed2);
            sdCardDirs.add(ed1);
            instance.getEventBus().post(EventType.CHECK_SDCARD_SIZE, sdCardDirs, 1);
        }
    }

    public List getSdCardDirs() {
        return sdCardDirs;
    }

    /**
     * Returns false for seven days (604,800,000 ms) after the user last rejected an upgrade. After
     * that, channels not starting with "wm" get true. A "wm" channel gets true only seven days
     * after its first-start time, which is reset whenever the APK file is newer than it. Any
     * exception gives false.
     */
    public boolean shouldRemindUpgrade() {
        try {
            // channels starting with "wm" are only reminded a week after installation
            boolean internetChannel = !ActionUtils.getChannel(this).toLowerCase()
                    .startsWith("wm");

            long forbidUpgrade = getPrefs().getLong("pref_last_reject_upgrade_timestamp", 0);
            if (forbidUpgrade == 0 || forbidUpgrade + 604800000L < System.currentTimeMillis()) {
                if (!internetChannel) {
                    File apk = new File(getPackageManager()
                        .getPackageInfo(this.getPackageName(), 0).applicationInfo.sourceDir);
                    long tmpFirstStartTs = getPrefs().getLong("tmp_first_start_ts", 0);
                    // An APK modified after the stored timestamp restarts the seven-day wait from
                    // now.
                    if (tmpFirstStartTs == 0 || tmpFirstStartTs < apk.lastModified()) {
                        tmpFirstStartTs = System.currentTimeMillis();
                        getPrefs().edit().putLong("tmp_first_start_ts", tmpFirstStartTs).commit();
                    }
                    internetChannel = tmpFirstStartTs + 604800000L
                            < System.currentTimeMillis();
                }
                return internetChannel;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only DOWNLOADED_SERVICE_KILLED is acted on; every other event type is ignored.
     */
    @Override
    public void onDownloadEvent(final DownloadEvent event) {
        switch (event.type) {
        case DOWNLOADED_SERVICE_KILLED:
            startDownloadService();
            break;
        default:
            break;
        }
    }

    /**
     * Cached after the first call; the main process wraps the "BrivoViaClient" preferences in
     * SharedPreferencesWrapper, while other processes use them directly.
     */
    public SharedPreferences getPrefs() {
        if (prefs == null){
            if (mainProcess) {
                prefs = new SharedPreferencesWrapper(getSharedPreferences("BrivoViaClient", Context.MODE_PRIVATE));
            } else {
                prefs = getSharedPreferences("BrivoViaClient", MODE_PRIVATE);
            }
        }
        return prefs;
    }

    /**
     * Drops the cached object so the next getPrefs call opens the preferences again.
     */
    public void resetPrefs() {
        prefs = null;
    }

    /**
     * Removes the five notification source keys one commit at a time.
     */
    public void clearFromNotificationKeys() {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.remove("pref_key_from_notifictions_upgrade").commit();
        edit.remove("pref_key_from_notifictions_special").commit();
        edit.remove("pref_key_from_notifictions_detail").commit();
        edit.remove("pref_key_from_notifictions_id").commit();
        edit.remove("pref_key_from_notifictions_alarm_type_detail").commit();
    }

    public void setFromPage(String page) {
        getPrefs().edit().putString("pref_key_from_which_page", page).commit();
    }

    /**
     * Runs at most once per install: the shown flag is set before the request on Wi-Fi and also
     * set at once on any other network. On Wi-Fi it sends recommendation request 2501 and
     * schedules RecommendTimeoutTask five seconds later.
     */
    public void showRecommend() {
            if (NetworkInfoHelper.getNetworkType() == NetworkInfo.WIFI) {
               boolean showed =  getPrefs().getBoolean("recommend_is_showed", false);
                if (!showed) {
                    Logger.log("start download recommend data");
                    getPrefs().edit().putBoolean("recommend_is_showed", true).commit();
                    recommendRequestTime = System.currentTimeMillis();
                    // waitQuickDownload keeps spinning on this until a result task, error or
                    // timeout sets it true again.
                    recommendDone = false;
                    instance.getNetManager().execute(RequestFactory.createRecommendRequest(2001585,
                            1, "", 1, 20), this);
                    TaskExecutor.postDelayed(5000, new RecommendTimeoutTask(this));
                }
            } else {
                getPrefs().edit().putBoolean("recommend_is_showed", true).commit();
            }
    }

    /**
     * Blocks the finishInit thread: polls quickDownloadReady every 100 ms, then either starts the
     * quick download when the is_quick_download resource reads "true", or polls recommendDone
     * every 300 ms.
     */
    private void waitQuickDownload() {
        while (!quickDownloadReady) {
            SystemClock.sleep(100);
        }
        if ("true".equalsIgnoreCase(instance.getString(R.string.is_quick_download))) {
            QuickDownloadManager.getInstance().startQuickDownload();
        } else {
            while (!recommendDone) {
                SystemClock.sleep(300);
            }
        }
    }

    /**
     * Finds the running process named after the package and compares its pid with ours; false when
     * no such entry is listed.
     */
    private boolean checkIsMainProcess() {
        boolean isMain = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo>  list = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo rai: list) {
            if(rai.processName.equals("cn.brivovia.gamemanager.yz")) {
                isMain = (rai.pid == android.os.Process.myPid());
                break;
            }
        }
        return isMain;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public MessengerClient getIpcMessenger() {
        return ipcMessenger;
    }

    /**
     * Request codes 1701, 2201 and 2501 hand their results to executor tasks off the callback
     * thread; 3001 records the init time and marks the device specs as posted.
     */
    @Override
    public void onRequestResult(Request request, Bundle data) {
        switch (request.getRequestCode()) {
        case 1701:
            final String programNames = data.getString(ProgramSearchOperation.RESULT_KEY);
            TaskExecutor.execute(new ProgramSearchResultTask(this, programNames));
            break;
        case 2201:
            final String keyWords = data.getString(HotWordsOperation.RESULT_KEY);
            TaskExecutor.execute(new HotWordsResultTask(this, keyWords));
            break;
        case 2501:
            // Leaves recommendDone false, so waitQuickDownload keeps waiting while
            // RecommendResultTask handles the data.
            recommendDone = false;
            Logger.log("finish get recommend data");
            TaskExecutor.execute(new RecommendResultTask(this, data));
            break;
        case 3001:
            Logger.log("request finish");
            // The current wall-clock time is passed on to saveInitTime.
            long result = new Date().getTime();
            saveInitTime(result);
            getPrefs().edit().putBoolean("pref_posted_device_specs", true).commit();
            break;
        default:
            break;
        }
    }

    /**
     * A failed recommendation request sets recommendDone, so waitQuickDownload stops waiting on
     * it.
     */
    @Override
    public void onRequestError(Request request, Bundle data, int count, int errorCode) {
        switch (request.getRequestCode()) {
        case 2501:
            recommendDone = true;
            break;
        default:
            break;
        }
    }

    // 保存少量字符串数据的内存缓存
    private static android.support.v4.util.LruCache memoryCache = new StringCache(200 * 1024);

    /**
     * The cache is static and shared by the whole process; its 204,800 capacity is measured in the
     * units StringCache reports per entry, and least recently used entries are evicted first.
     */
    public static void putCache(String key, String value) {
        memoryCache.put(key, value);
    }

    /**
     * A miss returns the caller's default instead of null.
     */
    public static String getCache(String key, String defValue) {
        String value = (String) memoryCache.get(key);
        return value != null ? value : defValue;
    }

    public static void removeCache(String key) {
        memoryCache.remove(key);
    }

    /**
     * The kill task runs on its own thread named KillMainProcess, so the caller doesn't wait for
     * it.
     */
    public void killMainProcess() {
        new Thread(new KillMainProcessTask(this), "KillMainProcess").start();
    }

}
