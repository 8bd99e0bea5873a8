/*
 * Runs app downloads inside an Android service. Records are kept in lists under one task key built
 * from game id and package name, so a game's main record and any extra records stay together.
 * Requests arrive through start intents, notification button intents and public methods, and most
 * state changes are posted to a serial work thread. A separate download thread does the transfers
 * and reports back through one listener per record. At most two task keys download at once; others
 * wait in a first-in-first-out queue that is drained when a task stops, finishes or is deleted, or
 * when the network returns to Wi-Fi. Progress is saved to record storage, broadcast as events and
 * shown in notifications whose id is the task key's hash code.
 */
package cn.brivovia.download.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.selberix.channel.sdk.f;
import com.selberix.channel.sdk.h;

import cn.brivovia.download.DownloadUtil;
import cn.brivovia.download.config.DownloadConfig;
import cn.brivovia.gamemanager.download.model.pojo.DownloadEventData;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.download.stat.DownloadStatReporter;
import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.business.common.download.DownloadSettings;
import cn.brivovia.gamemanager.business.common.download.NotificationBuilder;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.install.InstallManager;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.framework.ipc.IpcManager;
import cn.brivovia.framework.ipc.notification.IPCNotificationTransfer;
import cn.brivovia.library.network.state.NetworkState;
import cn.brivovia.library.network.state.NetworkStateManager;
import cn.brivovia.library.security.CryptoUtil;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.util.ChannelUtil;
import cn.brivovia.library.util.FileUtil;
import cn.brivovia.library.util.StorageUtil;
import cn.brivovia.library.util.SystemServiceUtil;
import cn.brivovia.library.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service also listens for the network state event and releases any MediaPlayer that uses it
 * as completion listener. Records of type 0 are the main record of a task; records of any other
 * type are saved by record id rather than by game id and package name.
 */
@SuppressLint("DefaultLocale")
public class DownloadService extends Service implements MediaPlayer.OnCompletionListener, EventListener {

    /**
     * Type of a task's main record; saveRecord and the stop paths store such records by game id
     * and package name.
     */
    public static final int TYPE_NONE = 0;

    /**
     * canStartDownload lets a record of this type start past the two-key limit only while the main
     * record under the same key is running.
     */
    public static final int TYPE_GAME = 1;

    public static final int TYPE_PLUGIN = 2;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not alive.
     */
    public static DownloadService instance;

    /**
     * Performs transfers and keeps one listener per record id; it is started in onCreate and quit
     * from the work thread in onDestroy.
     */
    private DownloadThread downloadThread;

    private DownloadRecordStorage recordStorage;

    /**
     * Records currently handed to the download thread, keyed by task key; a list can hold the main
     * record and extra records of the same game. The concurrency level of 1 is only a sizing hint
     * for the map.
     */
    private final Map<String, ArrayList<DownloadRecord>> downloadingTasks = new ConcurrentHashMap<>(16, 0.9f, 1);
    /**
     * Task keys waiting for a free slot, in arrival order; addToWaitingQueue adds a key only when
     * it is absent, and startWaitingTasks takes keys from the head.
     */
    private final ConcurrentLinkedQueue<String> waitingKeys = new ConcurrentLinkedQueue<>();

    /**
     * Waiting records per task key; entries are added and removed together with their key in
     * waitingKeys.
     */
    private final Map<String, ArrayList<DownloadRecord>> waitingTasks = new ConcurrentHashMap<>(16, 0.9f, 1);

    /**
     * Runs posted jobs one after another, which is what lets onDestroy order its quit job after
     * the stop job.
     */
    private final SerialWorkThread workThread = new SerialWorkThread();

    /**
     * Last seen network state, compared with the fresh value in onNetworkStateChanged to detect
     * transitions.
     */
    private NetworkState networkState = NetworkState.UNAVAILABLE;

    /**
     * Binding gives a plain Binder with no extra methods; callers drive the service through start
     * intents or the static instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        StatLog.info((Object) "Download### Service onCreate");
        instance = this;
        // Storage is initialised, and its states restored and cleaned, before any task can be
        // resumed below.
        recordStorage = InstanceCache.getOrCreate(DownloadRecordStorage.class);
        recordStorage.init();
        recordStorage.restoreStates();
        recordStorage.cleanRecords();

        // 启动后台下载线程
        downloadThread = new DownloadThread();
        // The thread is started before init hands it the service, the download root directory and
        // the settings.
        downloadThread.start();
        // 设置下载参数
        downloadThread.init(this,
                FileUtil.ensureDirPath(StorageUtil.getDownloadRoot(this)),
                DownloadSettings.getInstance());

        // networkState takes the current value first, so the call below normally sees no
        // transition and only records it; the Wi-Fi check after it resumes work explicitly.
        networkState = NetworkStateManager.getNetworkState();
        onNetworkStateChanged();

        if (networkState == NetworkState.WIFI) {
            // On Wi-Fi every stored stopped record is resumed and the queue is drained; these only
            // post jobs, which run once the work thread starts below.
            resumeAllTasks();
            startWaitingTasks();
        }
        // Later network changes arrive through onNotify.
        EventCenter.getInstance().getEnvironment().registerNotification("network_state_changed", this);

        workThread.start();
    }


    /**
     * The liveness check and the start happen under the service lock, so concurrent start commands
     * do not both start the work thread.
     */
    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        if (!workThread.isAlive()) {
            workThread.start();
        }
        StatLog.debug((Object) "Download### Service onStartCommand");
        if (intent != null) {
            // A record extra starts or queues a download; with addQueue true startDownload only
            // stores state 7 and returns without starting it.
            if (intent.hasExtra("downloadRecord")) {
                startDownload((DownloadRecord) intent.getParcelableExtra("downloadRecord"), intent.getBooleanExtra("addQueue", false), false);
            } else if (intent.hasExtra("notify_btn_action")) {
                handleNotifyAction(intent);
            }
        }
        // Not sticky: after the system kills the service it is not recreated just to receive a
        // null intent.
        return START_NOT_STICKY;
    }

    /**
     * Maps a notification button action to a task operation: 1 pauses, 2 and 3 resume, 4 and 5
     * install the stored main record when one exists, and any other value does nothing. gameId
     * falls back to -1 when the extra is missing.
     */
    private void handleNotifyAction(Intent intent) {
        int gameId = intent.getIntExtra("gameId", -1);
        String pkgName = intent.getStringExtra("pkgName");
        int action = intent.getIntExtra("notify_btn_action", 0);
        switch (action) {
            case 1:
                stopDownloadTask(gameId, pkgName, false);
                break;
            case 2:
            case 3:
                resumeDownloadTask(gameId, pkgName);
                break;
            case 4:
            case 5:
                DownloadRecord gameDownRecord = recordStorage.getMainRecord(gameId, pkgName);
                if (gameDownRecord != null) {
                    InstallManager.getInstance().install(gameDownRecord);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        StatLog.debug((Object) "Download### Service onDestroy");
        instance = null;
        // A system stop with notifications removed; it stores state 9 for every record, and as a
        // posted job it runs before the quit job below.
        stopAllDownloadTasks(true, true);
        EventCenter.getInstance().getEnvironment().unregisterNotification("network_state_changed", this);

        // Posted after the stop job so that it runs once every record has been saved.
        workThread.post(new Runnable() {
            @Override
            public void run() {
                downloadThread.quit();
                downloadThread = null;

                workThread.quit();
            }
        });
    }


    /**
     * Main records are updated by game id and package name, other records by their own id; both
     * store bytes, length and the current download state.
     */
    private void saveRecord(DownloadRecord record) {
        if (record.type == TYPE_NONE) {
            recordStorage.updateState(record.gameId, record.pkgName, record.downloadedBytes, record.fileLength, record.downloadState);
        } else {
            recordStorage.updateStateById(record.id, record.downloadedBytes, record.fileLength, record.downloadState);
        }
    }

    /**
     * Counts task keys, not records: a key counts once if any of its records is running on the
     * download thread. For example {A: [main running, patch running], B: [main stopped]} gives 1.
     */
    private int countActiveTasks() {
        int count = 0;
        for (ArrayList<DownloadRecord> records : downloadingTasks.values()) {
            if (records == null) {
                continue;
            }
            for (DownloadRecord downloadRecord : records) {
                if (downloadThread.isRunning(downloadRecord.id)) {
                    count++;
                    break;
                }
            }

        }
        return count;
    }

    // 判断下载列表中是否存在相同的下载记录
    private boolean containsRecord(List<DownloadRecord> records, DownloadRecord record) {
        // Records are matched by id only; other fields may differ.
        boolean ret = false;
        for (int i = 0; i < records.size(); i++) {
            DownloadRecord r = records.get(i);
            if (r.id == record.id) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Decides whether a record starts now or queues. A type 1 record with no downloading records
     * under its key returns false and queues. If the main record of its key is running, it returns
     * true even when two keys are already active. Every other case, including type 1 with its main
     * record not running, needs fewer than two active keys.
     */
    private boolean canStartDownload(DownloadRecord record) {
        if (record.type == 1) {
            String taskKey = DownloadUtil.getTaskKey(record.gameId, record.pkgName);
            ArrayList<DownloadRecord> records = downloadingTasks.get(taskKey);
            if (records == null || records.size() == 0) {
                return false;
            }
            for (DownloadRecord downRecord : records) {
                if (downRecord.type == TYPE_NONE && downloadThread.isRunning(downRecord.id)) {
                    return true;
                }
            }
        }
        return countActiveTasks() < 2;
    }

    /**
     * Runs on the work thread. addQueue stores state 7 and stops there; otherwise the record
     * starts with state 0 when a slot is free, or goes to the waiting queue with state 8.
     * isContinue only picks which start stat is sent.
     */
    private void startDownload(final DownloadRecord record, final boolean addQueue, final boolean isContinue) {
        workThread.post(new Runnable() {
            @Override
            public void run() {
                String taskKey = DownloadUtil.getTaskKey(record.gameId, record.pkgName);
                if (addQueue) { // 把任务添加到下载列表中
                    record.downloadState = 7;
                    saveRecord(record);
                    DownloadEventNotifier.notifyRecord(record);
                    DownloadStatReporter.stat("action_download_add_queue", record);
                    return;
                }
                if (canStartDownload(record)) {
                    record.downloadState = 0;
                    saveRecord(record);
                    runDownload(record);
                    if (isContinue) {
                        DownloadStatReporter.stat("action_download_continue", record);
                    } else {
                        DownloadStatReporter.stat("action_download_start", record);
                    }
                } else {
                    addToWaitingQueue(taskKey, record);
                    DownloadStatReporter.stat("action_download_add_queue", record);
                }
            }
        });
    }

    // 开启任务
    private void runDownload(DownloadRecord record) {
        // Puts the record into its key's downloading list. An entry with the same id is replaced
        // by moving the new object to the end. After a replacement the loop breaks with i below
        // the size, so the record is not added twice; with no match, i ends equal to the size and
        // the record is appended.
        String taskKey = DownloadUtil.getTaskKey(record.gameId, record.pkgName);
        ArrayList<DownloadRecord> existsRecords = downloadingTasks.get(taskKey);
        if (existsRecords == null) {
            existsRecords = new ArrayList<>();
            downloadingTasks.put(taskKey, existsRecords);
        }
        int i = 0;
        for (; i < existsRecords.size(); i++) {
            DownloadRecord r = existsRecords.get(i);
            if (r.id == record.id) {
                existsRecords.remove(r);
                existsRecords.add(record);
                break;
            }
        }
        if (i == existsRecords.size()) {
            existsRecords.add(record);
        }

        // A record already in state 3 stays listed but gets no new transfer. A non-main record
        // takes the app name of the first record listed under its key.
        if (record.downloadState != 3) {
            String appName = record.type == TYPE_NONE ? record.appName : existsRecords.get(
                    0).appName;
            createDownloadTask(record, appName);
        }
    }

    // 创建下载任务
    private void createDownloadTask(DownloadRecord record, String appName) {
        try {
            record.downloadState = 0;
            record.errorState = 100;
            saveRecord(record);
            // The download thread may still hold a listener for this id from an earlier run. It is
            // reused, keeping its speed counters and notification id, and only its record is
            // swapped; a non-main record first copies bytes and length from the old record so its
            // progress is not reset.
            DownloadTaskListener downloadTaskListener = (DownloadTaskListener) downloadThread.getListener(record.id);
            if (downloadTaskListener != null) {
                if (record.type == TYPE_NONE) {
                    downloadTaskListener.record = record;
                } else {
                    record.downloadedBytes = downloadTaskListener.record.downloadedBytes;
                    record.fileLength = downloadTaskListener.record.fileLength;
                    downloadTaskListener.record = record;
                }
            } else {
                downloadTaskListener = new DownloadTaskListener(record, appName);
            }
            downloadThread.addTask(record, downloadTaskListener);
            // After the task is queued, the stored progress for the game is sent as the first byte
            // event, with missing keys counting as zero; a parse failure lands in the catch below,
            // which only logs.
            JSONObject json = recordStorage.getProgressJson(record.gameId, record.pkgName);
            long downloadSize = json.has("downloadBytes") ? json.getLong("downloadBytes") : 0l;
            long downLength = json.has("downloadLength") ? json.getLong("downloadLength") : 0l;
            DownloadEventNotifier.notifyBytes(record, downloadSize, downLength);
        } catch (Exception e) {
            StatLog.error(e);
        }
    }

    /**
     * 暂停/出错全部下载任务
     */
    public void stopAllDownloadTasks(final boolean removeNotification, final boolean autoStop) {
        StatLog.debug((Object) ("Download### stopAllDownloadTasks autoStop:" + autoStop));
        workThread.post(new Runnable() {
            @Override
            public void run() {
                // The key queue is cleared first. Waiting lists are then stopped before
                // downloading ones, and both maps end empty.
                waitingKeys.clear();
                stopTasks(waitingTasks, removeNotification, autoStop);
                stopTasks(downloadingTasks, removeNotification, autoStop);
            }
        });
    }

    /**
     * @param stoppedMap         下载任务列表
     * @param removeNotification 是否删除通知
     * @param autoStop           是否为系统停止任务
     */
    private void stopTasks(final Map<String, ArrayList<DownloadRecord>> stoppedMap, final boolean removeNotification, final boolean autoStop) {
        Iterator entries = stoppedMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            // The hash of the task key is the notification id, the same one DownloadTaskListener
            // uses.
            int taskKey = ((String) entry.getKey()).hashCode();
            ArrayList<DownloadRecord> records = (ArrayList<DownloadRecord>) entry.getValue();
            // System stops store state 9 and user stops store 2. Inside the loop only the stored
            // value changes; the state field is set on the first record alone, further below.
            int stopStatus = autoStop ? 9 : 2;
            if (records != null && records.size() > 0) {
                long total = 0l;
                long downLength = 0l;
                for (int i = 0; i < records.size(); i++) {
                    final DownloadRecord record = records.get(i);
                    downloadThread.stopTask(record.id);
                    // A record whose bytes reach its length is flagged as a successful download
                    // even while it is being stopped.
                    if (record.downloadedBytes >= record.fileLength) {
                        record.isDownSuccess = true;
                    }
                    // 系统停止且当前不是WIFI时，标记为网络中断
                    if (autoStop && (NetworkState.WIFI != NetworkStateManager.getNetworkState())) {
                        record.errorState = 200;
                    } else {
                        record.errorState = 100;
                    }

                    if (record.type == DownloadService.TYPE_NONE) {
                        recordStorage.updateState(record.gameId, record.pkgName, record.downloadedBytes, record.fileLength, stopStatus, record.errorState);
                        if (autoStop) {
                            DownloadStatReporter.stat("action_download_stop", record);
                        }
                    } else {
                        recordStorage.updateStateById(record.id, record.downloadedBytes, record.fileLength, stopStatus, record.errorState);
                    }
                    total += record.downloadedBytes;
                    downLength += record.fileLength;
                }
                // Only the first record carries the new state into the byte event, which sums
                // bytes and lengths across the whole key.
                DownloadRecord r = records.get(0);

                if (removeNotification) {
                    cancelNotification(taskKey);
                } else {
                    showPausedNotification(taskKey, records);
                }

                if (autoStop) {
                    r.downloadState = 9;
                    DownloadEventNotifier.notifyBytes(r, total, downLength);
                } else {
                    r.downloadState = 2;
                    DownloadEventNotifier.notifyBytes(r, total, downLength);
                }
            }
        }
        stoppedMap.clear(); // 清空下载列表
    }

    /**
     * 暂停/出错下载任务
     *
     * @param autoStop true 出错; false 暂停
     */
    public void stopDownloadTask(final int gameId, final String pkgName, final boolean autoStop) {
        StatLog.debug((Object) ("Download### stopDownloadTask gameId:" + gameId + " pkgName:" + pkgName));
        workThread.post(new Runnable() {
            @Override
            public void run() {
                final String taskKey = DownloadUtil.getTaskKey(gameId, pkgName);
                int taskType = taskKey.hashCode();
                // State 4 is stored for an error stop and 2 for a pause, and it is also set on
                // each record.
                int stopStatus = autoStop ? 4 : 2;
                List<DownloadRecord> records = null;
                // Downloading records are used first; waiting records are used only when the key
                // is not downloading. The key stays in downloadingTasks; only the waiting
                // structures drop it below.
                if (downloadingTasks.containsKey(taskKey)) {
                    records = downloadingTasks.get(taskKey);
                } else if (waitingTasks.containsKey(taskKey)) {
                    records = waitingTasks.get(taskKey);
                }

                if (records != null && records.size() > 0) {
                    long downLength = 0l;
                    long total = 0l;
                    for (int i = 0; i < records.size(); i++) {
                        final DownloadRecord record = records.get(i);
                        downloadThread.stopTask(record.id);
                        if (record.downloadedBytes >= record.fileLength) {
                            record.isDownSuccess = true;
                        }
                        record.downloadState = stopStatus;
                        if (record.type == TYPE_NONE) {
                            recordStorage.updateState(gameId, pkgName, record.downloadedBytes, record.fileLength, record.downloadState, record.errorState);
                        } else {
                            recordStorage.updateStateById(record.id, record.downloadedBytes, record.fileLength, record.downloadState, record.errorState);
                        }
                        total += record.downloadedBytes;
                        downLength += record.fileLength;
                        if (record.type == TYPE_NONE && !autoStop) {
                            DownloadStatReporter.stat("action_download_pause", record);
                        }
                    }
                    waitingTasks.remove(taskKey);
                    waitingKeys.remove(taskKey);

                    if (!autoStop) {
                        showPausedNotification(taskType, records);
                    }
                    // A stopped key frees a slot, so the queue is drained; the drain is posted and
                    // runs after this job.
                    startWaitingTasks();

                    // downloadBytes可能大于downloadLength，此时进行修正
                    if (!autoStop) {
                        if (downLength < total) {
                            StatLog.warn((Object) "Download### downloadLength(%d) less then downloadBytes(%d)", downLength, total);
                            // Keeps the shown bytes just below the length: with length 1,000,000
                            // and bytes 1,000,050 the event carries 999,900, which is the length
                            // minus one ten-thousandth of it.
                            total = downLength - downLength / 10000;
                        }
                        DownloadEventNotifier.notifyBytes(records.get(0), total, downLength);
                    }
                } else {
                    // With nothing in memory, the stored main and patch records are summed
                    // instead. Only the main record gets the new state, and neither record is
                    // written back to storage.
                    DownloadRecord candidateRecord = recordStorage.getMainRecord(gameId, pkgName);
                    DownloadRecord patchRecord = recordStorage.getPatchRecord(gameId, pkgName);
                    long downloadedSize = 0L;
                    long fileLength = 0L;
                    if (candidateRecord != null) {
                        if (candidateRecord.downloadedBytes >= candidateRecord.fileLength) {
                            candidateRecord.isDownSuccess = true;
                        }
                        candidateRecord.downloadState = stopStatus;
                        downloadedSize += candidateRecord.downloadedBytes;
                        fileLength += candidateRecord.fileLength;
                    }
                    if (patchRecord != null) {
                        if (patchRecord.downloadedBytes >= patchRecord.fileLength) {
                            patchRecord.isDownSuccess = true;
                        }
                        downloadedSize += patchRecord.downloadedBytes;
                        fileLength += patchRecord.fileLength;
                    }

                    // downloadBytes可能大于downloadLength，此时进行修正
                    if (!autoStop) {
                        if (fileLength < downloadedSize) {
                            StatLog.warn((Object) "Download### downloadLength(%d) less then downloadBytes(%d)", fileLength, downloadedSize);
                            downloadedSize = fileLength - fileLength / 10000;
                        }
                        DownloadEventNotifier.notifyBytes(candidateRecord, downloadedSize, fileLength);
                    }
                }
            }
        });
    }

    // 添加任务到等待下载队列
    private void addToWaitingQueue(String taskKey, DownloadRecord waitingRecord) {
        // Runs on the work thread from startDownload, after canStartDownload refused the record.
        DownloadStatReporter.log(waitingRecord, "add to waiting queue");

        List<DownloadRecord> waitingRecords = waitingTasks.get(taskKey);
        // 将状态置为排队
        waitingRecord.downloadState = 8;
        saveRecord(waitingRecord);

        // The first record for a key creates its list; later records are added only if no listed
        // record has the same id. The key enters waitingKeys only if absent, so it keeps its first
        // position.
        if (waitingRecords == null) {
            waitingRecords = new ArrayList<>();
            waitingRecords.add(waitingRecord);
            waitingTasks.put(taskKey, (ArrayList<DownloadRecord>) waitingRecords);

            if (!waitingKeys.contains(taskKey)) {
                waitingKeys.add(taskKey);
            }
        } else {
            if (!containsRecord(waitingRecords, waitingRecord)) {
                waitingRecords.add(waitingRecord);
            }
            if (!waitingKeys.contains(taskKey)) {
                waitingKeys.add(taskKey);
            }
        }
        // The key's progress notification is removed while it waits.
        cancelNotification(DownloadUtil.getTaskKey(waitingRecord.gameId, waitingRecord.pkgName).hashCode());
        DownloadEventNotifier.notifyRecord(waitingRecord);
    }

    // 暂停时显示通知
    private void showPausedNotification(int taskKey, List<DownloadRecord> records) {
        // Progress is computed over every record of the key. Title, timestamp and the
        // network-interrupted text come from the first record, whose errorState 200 is set by
        // system stops off Wi-Fi.
        long total = 0l;
        long downLength = 0l;

        for (DownloadRecord r : records) {
            total += r.downloadedBytes;
            downLength += r.fileLength;
        }
        double progress = DownloadUtil.calcProgress(total, downLength);

        NotificationBuilder.create()
                .setStatus(128).setTitle(records.get(0).appName)
                .setContent((records.get(0).errorState == 200) ? " 暂停下载(网络中断)" : "已暂停")
                .setProgress((int) progress)
                .setNotificationId(taskKey).setTimestamp(records.get(0).timestamp).build()
                .show();
    }


    /**
     * 继续下载
     */
    public void resumeDownloadTask(final int gameId, final String pkgName) {
        // A user resume: auto is false, so once the task finishes, installation depends only on
        // the auto_install preference.
        resumeDownloadTaskAuto(gameId, pkgName, false);
    }

    /**
     * 继续下载
     */
    public void resumeDownloadTaskAuto(final int gameId, final String pkgName, final boolean auto) {
        StatLog.debug((Object) ("Download### resumeDownloadTask gameId:" + gameId + " pkgName:" + pkgName + " auto:" + auto));
        workThread.post(new Runnable() {
            @Override
            public void run() {
                // Reads the stored main record and restarts it, along with any patch record. With
                // no main record nothing happens, and the patch is not resumed either.
                // startDownload posts its own job, so the real start runs after this job, while
                // the resume event with summed bytes and lengths is sent right away.
                DownloadRecord candidateRecord = recordStorage.getMainRecord(gameId, pkgName);
                if (candidateRecord != null) {
                    // Kept on the record so onTaskFinished can skip installing when the core
                    // process resumed the download and no client process is running.
                    candidateRecord.isCoreProcessAutoResume = auto;
                    if (candidateRecord.downloadedBytes >= candidateRecord.fileLength) {
                        candidateRecord.isDownSuccess = true;
                    }
                    candidateRecord.downloadState = 0;
                    candidateRecord.errorState = 100;

                    startDownload(candidateRecord, false, true);

                    DownloadEventData downloadEventData = new DownloadEventData(candidateRecord, candidateRecord.downloadedBytes, candidateRecord.fileLength, 0);

                    DownloadRecord patchRecord = recordStorage.getPatchRecord(gameId, pkgName);
                    if (patchRecord != null) {
                        patchRecord.downloadState = 0;
                        patchRecord.errorState = 100;
                        downloadEventData.downloadedBytes = downloadEventData.downloadedBytes + patchRecord.downloadedBytes;
                        downloadEventData.fileLength = downloadEventData.fileLength + patchRecord.fileLength;
                        if (patchRecord.downloadedBytes >= patchRecord.fileLength) {
                            patchRecord.isDownSuccess = true;
                        }

                        startDownload(patchRecord, false, true);
                    }

                    IPCNotificationTransfer.sendNotification("base_biz_download_event_resume", "download_event_data", downloadEventData);
                }
            }
        });
    }

    public void resumeAllTasks() {
        resumeAllStoppedTasks(0);
    }

    /**
     * 继续被暂停的全部下载任务
     */
    public void resumeAllStoppedTasks(int pauseType) {
        // Runs on the caller's thread and only posts one resume job per stored stopped record. A
        // client process id of -1 means no client process, so every resume in that case is marked
        // automatic.
        List<DownloadRecord> list = recordStorage.getStoppedRecords();
        StatLog.info((Object) "Download### resumeAllStopDownloadTask, resume list size is : %d", (list != null) ? list.size() : 0);

        if (list != null) {
            boolean isCurrentProcessAlive = (IpcManager.getInstance().getClientProcessPid() != -1);
            for (int i = 0; i < list.size(); i++) {
                DownloadRecord record = list.get(i);
                if (record != null) {
                    resumeDownloadTaskAuto(record.gameId, record.pkgName, !isCurrentProcessAlive);
                }
            }
        }
    }

    /**
     * 删除下载任务
     */
    public void deleteTask(DownloadRecord record) {
        // Unlike the stop methods, this runs on the caller's thread. A key found in
        // downloadingTasks is used even if it also waits; waiting records are taken only when no
        // downloading list exists.
        DownloadStatReporter.log(record, "delete task");
        String taskKey = DownloadUtil.getTaskKey(record.gameId, record.pkgName);
        List<DownloadRecord> records = downloadingTasks.get(taskKey);
        if (records == null && waitingTasks.containsKey(taskKey)) { // 删除等待下载列表中的任务
            waitingKeys.remove(taskKey);
            records = waitingTasks.remove(taskKey);
        }

        if (records != null) {  // 删除下载列表中的任务
            for (int i = 0; i < records.size(); i++) {
                DownloadRecord downloadRecord = records.get(i);
                downloadThread.removeTask(downloadRecord.id);
                // Deleted records are stored as state 2 with errorState 100 after their transfer
                // is removed from the download thread.
                downloadRecord.downloadState = 2;
                downloadRecord.errorState = 100;
                saveRecord(downloadRecord);
                if (downloadRecord.type == TYPE_NONE) {
                    DownloadStatReporter.stat("action_download_delete", downloadRecord);
                }
            }
            // Removing the key is a no-op when the records came from the waiting map.
            downloadingTasks.remove(taskKey);
        }
        cancelNotification(taskKey.hashCode());
        // Listeners get state 2 for the record passed in even when no list held it.
        DownloadEventNotifier.notifyState(record, 2);
        startWaitingTasks();
    }

    private void startWaitingTasks() {
        workThread.post(new Runnable() {
            @Override
            public void run() {
                // Fills up to two active keys from the head of waitingKeys; each key starts all
                // its records together and only then leaves the queue. Example: with one active
                // key and queue [B, C], B's records start, and if B now counts as active the loop
                // ends at two without touching C.
                while (countActiveTasks() < 2) {
                    String key = waitingKeys.peek();
                    if (key == null) {
                        break;
                    }
                    List<DownloadRecord> waitingRecords = waitingTasks.get(key);
                    for (int i = 0; i < waitingRecords.size(); i++) {
                        final DownloadRecord record = waitingRecords.get(i);
                        runDownload(record);
                    }
                    waitingKeys.poll();
                    waitingTasks.remove(key);
                }
            }
        });

    }

    private void onTaskFinished(DownloadRecord record) {
        // A channel id is written into the file only when the config enables it and zipComment is
        // not 1.
        if (DownloadConfig.isAddCidEnabled() && record.zipComment != 1) { //是否需要加cid
            addChannelCid(record.appDestPath, ChannelUtil.getChannel(getApplicationContext()), record.gameId);
        }

        // 判断是否自动安装
        boolean autoInstall = AppEnvironment.getInstance().getPreferences().getBoolean("auto_install", true);
        // 下载任务由核心进程自动恢复且当前进程未启动时，不执行安装
        if ((!record.isCoreProcessAutoResume || IpcManager.getInstance().getClientProcessPid() != -1) && autoInstall) {
            InstallManager.getInstance().install(record);
        }

        // A finished key leaves a slot, so the queue is drained.
        startWaitingTasks();
    }

    private void addChannelCid(String file, String gid, int gameId) {
        // A missing file path or channel leaves the file untouched and sends only no stats.
        if (TextUtils.isEmpty(file) || TextUtils.isEmpty(gid)) {
            return;
        }

        StatEvent.create("zc_add_cid").send();

        h channelFileChecker = f.c(file);
        // When the checker reports the case marked v3, a failure stat with the game id is sent and
        // nothing is written.
        if (channelFileChecker.c().g()) {// V3, not support
            HashMap<String, String> params = new HashMap<>();
            params.put("ret", "fail");
            params.put("msg", "not support v3 sign");
            params.put("sign", "v3");
            params.put("game_id", String.valueOf(gameId));
            StatEvent.create("zc_add_cid_retc").put(params).send();
            return;
        }

        boolean isV2 = channelFileChecker.c().d();
        // The channel string is encrypted with the library's default key; an empty result skips
        // writing, and no result stat is sent.
        String extraInfo = CryptoUtil.encrypt(gid.getBytes(), CryptoUtil.DEFAULT_KEY);


        if (!TextUtils.isEmpty(extraInfo)) {
            HashMap<String, String> extraInfoHeaders = new HashMap<>(2);
            extraInfoHeaders.put("encryptType", "Mg==");
            // The encrypted text's bytes are written with an encryptType header; success and
            // failure each send a zc_add_cid_ret stat.
            h result = f.b(file, extraInfo.getBytes(),
                    extraInfoHeaders);
            if (result.d()) {
                StatEvent.create("zc_add_cid_ret").put("ret", "succ").send();
            } else {
                StatEvent.create("zc_add_cid_ret")
                        .put("ret", "fail").put("msg", result.a())
                        .send();
                // Details go in a separate stat only when the result's c() is not null, tagged
                // with the v2 or v1 flag read before writing.
                if (result.c() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("result", result.toString());
                    params.put("exception", result.e().getMessage());
                    params.put("ret", "fail");
                    params.put("msg", "" + result.a());
                    params.put("sign", isV2 ? "v2" : "v1");
                    params.put("game_id", String.valueOf(gameId));
                    StatEvent.create("zc_add_cid_retc").put(params).send();
                }
            }
        }
    }

    private void onNetworkStateChanged() {
        NetworkState newState = NetworkStateManager.getNetworkState();
        StatLog.debug((Object) "Download### NetworkState Changed: %s --> %s", networkState, newState.toString());
        // Entering Wi-Fi from any other state resumes stored stopped records and drains the queue.
        if (networkState != NetworkState.WIFI && newState == NetworkState.WIFI) {    // 移动网络下停止的所有任务现在要重新开
            resumeAllStoppedTasks(1);
            startWaitingTasks();
        }
        // Leaving Wi-Fi, or losing the network from any connected state, triggers a system stop
        // with notifications kept, but only when the download thread reports running tasks.
        // Example: Wi-Fi to mobile stops with state 9 and errorState 200, mobile to none also
        // stops, and none to mobile does nothing.
        if ((networkState == NetworkState.WIFI && newState != NetworkState.WIFI)
                || (networkState != NetworkState.UNAVAILABLE && newState == NetworkState.UNAVAILABLE)) {
            // 非WIFI状态下停止所有下载任务，无网络状态下停止所有任务
            if (downloadThread.getRunningCount() > 0) {
                stopAllDownloadTasks(false, true);
            }
        }
        // Stored last, so the next event is compared against this state.
        networkState = newState;
    }

    /**
     * Notification ids are task key hash codes, shared by all records of the key.
     */
    private void cancelNotification(int taskKey) {
        SystemServiceUtil.getNotificationManager().cancel(taskKey);
    }

    /**
     * Receives the download thread's callbacks for one record and merges them with the other
     * records listed under the same key. Its callbacks are synchronized on the listener, so events
     * for one record do not overlap. createDownloadTask swaps the record field when the listener
     * is reused.
     */
    class DownloadTaskListener implements DownloadListener {

        private DownloadRecord record;
        private String gameName;

        /**
         * The key and the notification id come from the first record and do not change when the
         * record is swapped.
         */
        private String taskKey;
        private int notificationId;


        /*下载平均速率统计*/
        private long speedStartTime = 0;
        private long speedStartBytes = 0;
        private boolean speedMeasuring = false;


        public DownloadTaskListener(DownloadRecord record, String appName) {
            this.record = record;
            this.gameName = appName;
            this.taskKey = DownloadUtil.getTaskKey(record.gameId, record.pkgName);
            notificationId = taskKey.hashCode();
        }

        private void resetSpeedMeasure() {
            speedMeasuring = false;
            speedStartTime = 0;
            speedStartBytes = 0;
        }

        /**
         * Starts timing once, at the first update with bytes above zero and a positive second
         * argument; onProgressUpdate passes the current speed as that argument.
         */
        private void startSpeedMeasure(long currentBytes, long fileLength) {
            if (currentBytes > 0 && fileLength > 0 && !speedMeasuring) {
                speedMeasuring = true;
                speedStartTime = System.currentTimeMillis();
                speedStartBytes = currentBytes;
                StatLog.debug((Object) "DownloadSpeed# StartTime: %s ,downloadedBytes %d", TimeUtil.formatTime(speedStartTime), speedStartBytes);
            }
        }

        private void endSpeedMeasure(long currentBytes) {
            if (speedMeasuring) {
                speedMeasuring = false;
                long endTime = System.currentTimeMillis();
                // Whole seconds, truncated: 999 ms becomes 0.
                long useTime = (endTime - speedStartTime) / 1000;
                // 用时不足1秒时按1秒计算
                long speed = (currentBytes - speedStartBytes) / Math.max(useTime, 1);
                StatLog.debug((Object) "DownloadSpeed# EndTime: %s , useTime %ds, downloadedBytes %dBytes, speed %dB/s", TimeUtil.formatTime(endTime), useTime, currentBytes - speedStartBytes, speed);

                // Only runs under ten seconds are reported. Going from 2,000,000 to 12,000,000
                // bytes in 4 s gives 2,500,000 B/s, sent as k1; a 15 s run is logged but not sent.
                if (useTime < 10) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("k1", String.valueOf(speed));
                    DownloadStatReporter.statWithParams("action_download_speed", record, params);
                }
            }
        }


        @Override
        public synchronized void onPrepare() {
            DownloadStatReporter.log(record, "onPrepare");
            // Storage receives -1 for bytes and length with state 0.
            record.downloadState = 0;
            record.errorState = 100;
            resetSpeedMeasure();
            if (record.type == TYPE_NONE) {
                recordStorage.updateState(record.gameId, record.pkgName, -1L, -1L, 0);
            } else {
                recordStorage.updateStateById(record.id, -1L, -1L, 0);
            }
            List<DownloadRecord> list = downloadingTasks.get(taskKey);
            if (list == null || list.size() <= 0) {
                return;
            }

            // The byte event and the start notification go out only if every record under the key
            // is in state 0 and none is of type 1, so a key holding a type 1 record gets neither
            // here.
            boolean notify = true;

            for (int i = 0; i < list.size(); i++) {
                DownloadRecord r = list.get(i);
                if (r.downloadState != 0 || r.type == 1) {
                    notify = false;
                    break;
                }
            }
            if (notify) {
                JSONObject json = recordStorage.getProgressJson(record.gameId, record.pkgName);
                long downLength = 0l;
                long downSize = 0l;
                try {
                    downSize = json.has("downloadBytes") ? json.getLong("downloadBytes") : 0l;
                    if (json.has("downloadLength")) {
                        downLength = json.getLong("downloadLength");
                    }
                } catch (JSONException e) {
                    StatLog.warn(e);
                }
                DownloadEventNotifier.notifyBytes(record, downSize, downLength);
                NotificationBuilder.create()
                        .setStatus(32).setTitle(gameName).setContent("启动下载")
                        .setNotificationId(notificationId).setTimestamp(record.timestamp)
                        .build()
                        .show();
            }
        }

        @Override
        public synchronized void onProgressUpdate(long currentBytes, long fileLength, long speed) {
            DownloadStatReporter.log(record, "onProgressUpdate downloadedBytes:" + currentBytes + " fileLength:" + fileLength + " speed:" + speed);
            // Updates with zero length are dropped before anything is saved.
            if (fileLength == 0) {
                return;
            }

            startSpeedMeasure(currentBytes, speed);

            record.downloadSpeed = speed;
            record.downloadedBytes = currentBytes;
            record.fileLength = fileLength;
            record.downloadState = 1;
            saveRecord(record);
            // Bytes, lengths and speeds are summed across the key. Nothing is shown while any
            // record is still below state 1, such as one set to 0 at start.
            List<DownloadRecord> records = downloadingTasks.get(taskKey);
            if (records != null) {
                boolean notify = true;
                int totalSpeed = 0;
                long downloadedSize = 0;
                long downLength = 0;
                for (int i = 0; i < records.size(); i++) {
                    DownloadRecord record = records.get(i);
                    downloadedSize += record.downloadedBytes;
                    downLength += record.fileLength;
                    totalSpeed += record.downloadSpeed;
                    if (record.downloadState < 1) {
                        notify = false;
                        break;
                    }
                }
                if (notify) {
                    // 可能会出现最后downloadBytes大于downloadLength的情况，出现这种情况需要修正
                    if ((downLength - downloadedSize) < 0) {
                        StatLog.warn((Object) "Download### downloadLength(%d) less then downloadProgress(%d)", downLength, downloadedSize);
                        downloadedSize = downLength - downLength / 10000;
                    }
                    this.record.errorState = 100;
                    notifyProgress(downloadedSize, downLength, totalSpeed);
                }
            }
        }

        @Override
        public synchronized void onComplete(long downloadedBytes, long fileLength, long downloadCost, String file) {
            DownloadStatReporter.log(record, "onComplete downloadedBytes:" + downloadedBytes + " fileLength:" + fileLength + " url:" + file);

            endSpeedMeasure(downloadedBytes);

            // The record gets the new byte count, while the new length goes only to storage.
            record.downloadState = 3;
            record.downloadSpeed = 0;
            record.downloadedBytes = downloadedBytes;
            if (record.type == TYPE_NONE) {
                recordStorage.updateState(record.gameId, record.pkgName, downloadedBytes, fileLength, 3, 100);
                if (!record.isDownSuccess) {
                    record.isDownSuccess = true;
                }
            } else {
                recordStorage.updateStateById(record.id, downloadedBytes, fileLength, 3);
                if (!record.isDownSuccess) {
                    record.isDownSuccess = true;
                }
            }
            // The key completes only when every listed record is in state 3. The first listed
            // record then stands for the task in the event, the install and the queue drain.
            // Removing the key first means it no longer counts as active when the queue is
            // drained.
            List<DownloadRecord> list = downloadingTasks.get(taskKey);
            if (list != null) {
                boolean notify = true;
                for (int i = 0; i < list.size(); i++) {
                    DownloadRecord r = list.get(i);
                    if (r.downloadState != 3) {
                        notify = false;
                        break;
                    }
                }
                if (notify) {
                    DownloadStatReporter.stat("action_download_complete", record);
                    DownloadRecord r = list.get(0);
                    boolean autoInstall = AppEnvironment.getInstance().getPreferences().getBoolean("auto_install", true);
                    // With auto install off, a completed notification is shown instead.
                    if (!autoInstall) {
                        NotificationBuilder.create()
                                .setStatus(512).setTitle(gameName).setContent("下载完成")
                                .setNotificationId(notificationId).setTimestamp(record.timestamp)
                                .build()
                                .show();
                    }
                    downloadingTasks.remove(taskKey);
                    DownloadEventNotifier.notifyRecord(r);
                    onTaskFinished(r);
                }
            }
        }

        @Override
        public synchronized void onError(long downloadedBytes, int errorCode, int httpCode) {
            DownloadStatReporter.log(record, "onError downloadedBytes:" + downloadedBytes + " errorCode:" + errorCode + " httpCode:" + httpCode);
            record.downloadedBytes = downloadedBytes;
            // 900 is only the in-memory value while storing. The stored error state is derived
            // from the HTTP code and error code, and is then copied onto the record.
            record.errorState = 900;
            record.downloadState = 4;

            int errorState = DownloadUtil.getErrorState(httpCode, errorCode);
            DownloadUtil.recordErrorCode(errorCode);
            HashMap<String, String> params = new HashMap<>();
            params.put("error_msg", errorCode + " " + httpCode);
            if (record.type == TYPE_NONE) {
                recordStorage.updateState(record.gameId, record.pkgName, downloadedBytes, record.fileLength, record.downloadState, errorState);
                DownloadStatReporter.statWithParams("action_download_error", record, params);
            } else {
                recordStorage.updateStateById(record.id, downloadedBytes, record.fileLength, record.downloadState, errorState);
                DownloadStatReporter.statWithParams("action_download_error", record, params);
            }
            record.errorState = errorState;
            // The stop is posted, so it runs after this callback; it stores state 4 for every
            // record of the key and drains the queue.
            stopDownloadTask(record.gameId, record.pkgName, true);

            List<DownloadRecord> list = downloadingTasks.get(taskKey);
            long taskDownloadedBytes = record.downloadedBytes;
            long fileLength = record.fileLength;

            // Bytes and lengths are summed over the key when it has listed records; otherwise the
            // record's own values are used.
            if (list != null && list.size() > 0) {
                taskDownloadedBytes = 0;
                fileLength = 0;
                for (DownloadRecord r : list) {
                    taskDownloadedBytes += r.downloadedBytes;
                    fileLength += r.fileLength;
                }
            }

            DownloadEventNotifier.notifyBytes(record, taskDownloadedBytes, fileLength);

            NotificationBuilder.create()
                    .setStatus(256).setTitle(gameName).setContent("重试").setNotificationId(notificationId).setTimestamp(record.timestamp).build()
                    .show();
        }

        private void notifyProgress(long downloadedSize, long downLength, int totalSpeed) {
            // Nothing is sent or shown for a zero length.
            if (downLength > 0) {
                record.errorState = 100;
                IPCNotificationTransfer.sendNotification("base_biz_download_event_progress_update", "download_event_data", new DownloadEventData(record, downloadedSize, downLength, totalSpeed));
                DownloadEventNotifier.notifyProgress(record, downloadedSize, downLength, totalSpeed);
                double progress = DownloadUtil.calcProgress(downloadedSize, downLength);
                long speed = totalSpeed;
                String speedString = DownloadUtil.formatSize(speed) + "/s";
                if (totalSpeed > 0) {
                    // Remaining seconds are remaining bytes divided by the summed speed:
                    // 30,000,000 bytes left at 1,000,000 B/s gives 30 s, appended after the speed.
                    // A result that truncates to 0 is not shown.
                    int leftTime = (int) ((downLength - downloadedSize) / speed);
                    if (leftTime > 0) {
                        speedString += ("(剩" + TimeUtil.formatDuration(leftTime) + ")");
                    }
                }
                NotificationBuilder.create()
                        .setStatus(64).setTitle(gameName).setContent(speedString)
                        .setProgress((int) progress)
                        .setNotificationId(notificationId).setTimestamp(record.timestamp)
                        .build()
                        .show();
            }

        }


    }

    @Override
    public void onNotify(EventMessage notification) {
        // Network events re-run the transition check; other event names are ignored.
        if ("network_state_changed".equals(notification.name)) {
            onNetworkStateChanged();
        }

    }

    /**
     * Releases any player that finishes playing with this service as its listener.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }


}
