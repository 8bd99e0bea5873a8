/*
 * Runs game downloads in the background. Records are grouped by a key built from game id and
 * package name: recordGroups holds active groups, taskMap the running DownloadTask per record id,
 * and waitingGroups with keyQueue a FIFO of groups waiting their turn. Most changes are posted to
 * the single workerThread so groups change in order. notifyChange pops one waiting group and
 * starts it; it runs after a task finishes, after a cancel, when a group is queued with nothing
 * running, or when WiFi returns. Losing WiFi stops all groups and stores them as paused.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Parcelable;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.quickdown.QuickDownloadManager;
import cn.brivovia.gamemanager.yz.biz.report.download.DownloadReporter;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfoHelper;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfo;
import cn.brivovia.gamemanager.yz.lib.task.TaskQueue;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.download.DownloadNotifier;
import cn.brivovia.gamemanager.yz.module.download.DownloadTask;
import cn.brivovia.gamemanager.yz.module.download.DownloadTaskHelper;
import cn.brivovia.gamemanager.yz.module.download.UpdateNotificationView;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.ipc.BackProcMessenger;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 *
 * 下载服务<br>
 *
 *
 */
@SuppressLint("DefaultLocale")
public class DownloadService extends Service implements MediaPlayer.OnCompletionListener, DownloadListener {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not alive.
	 */
	public static DownloadService instance;

	BrivoViaClientApplication app;
	private DownloadNotifier notifier;
	DownloadListDao downloadDao;

	/**
	 * Running tasks keyed by DownloadRecord.id; an entry is removed whenever its task is stopped.
	 */
	final Map taskMap = new ConcurrentHashMap(16, 0.9F, 1);
	/**
	 * Tasks here are resumed by startDownload for a record with the same id instead of creating a
	 * new task.
	 */
	final Map pendingTaskMap = new ConcurrentHashMap(16, 0.9F, 1);
	final Map recordGroups = new ConcurrentHashMap(16, 0.9F, 1);

	/**
	 * Group keys in the order they began waiting; each key is added only once while its group
	 * waits.
	 */
	final ConcurrentLinkedQueue keyQueue = new ConcurrentLinkedQueue();
	final Map waitingGroups = new ConcurrentHashMap(16, 0.9F, 1);
	/**
	 * Notifications keyed by the hash of the group key, the same id used to post and cancel them.
	 */
	final Map notificationMap = new ConcurrentHashMap(16, 0.9F, 1);
	private final TaskQueue workerThread = new TaskQueue();
	private NetworkInfo networkState = NetworkInfo.UNAVAILABLE;

	@Override
	public void onCreate() {
		Logger.debug(">>>>>>>>>>>>>>>>>onCreate");
		instance = this;
		app = BrivoViaClientApplication.getInstance();
		downloadDao = (DownloadListDao) ModelLocator.get(DownloadListDao.class);
		// User agent for the DownloadNotifier: the app's agent, "; ", then device info.
		StringBuilder sb = (new StringBuilder(app.getUserAgent())).append("; ");
		ActionUtils.appendDeviceInfo(this, sb);
		notifier = new DownloadNotifier(sb.toString(), 6);
		networkState = NetworkInfoHelper.getNetworkType();
		// networkState already holds the current type, so this call sees no transition; the WiFi
		// case below starts the waiting queue directly.
		checkNetworkState();
		if (networkState == NetworkInfo.WIFI) {
			DownloadTaskHelper.onWifiConnected();
			notifyChange();
		}
		app.getEventBus().register(EventType.NETWORK_STATE_CHANGED, this);
		workerThread.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder(this);
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		if (!workerThread.isAlive()) {
			workerThread.start();
		}
		Logger.debug(">>>>>>>>>>>>>>>>>onStartCommand");
		if (intent != null) {
			if (intent.hasExtra("downloadRecord")) {
				enqueueTask((DownloadRecord) intent.getParcelableExtra("downloadRecord"), intent.getBooleanExtra("addQueue", false));
			} else if (intent.hasExtra("notify_btn_action")) {
				handleNotifyAction(intent);
			}
		}
		// 2 is START_NOT_STICKY: the system does not recreate the service after killing it, so
		// restarts come from the CheckService alarm once the service is registered there.
		return 2;
	}

	private void handleNotifyAction(Intent intent) {
		// Missing extras default to game id -1 and action 0; values other than 1 to 5 are ignored.
		int gameid = intent.getIntExtra("gameId", -1);
		String pkgName = intent.getStringExtra("pkgName");
		int action = intent.getIntExtra("notify_btn_action", 0);
		switch (action) {
		case 2:
		case 3:
			DownloadTaskHelper.toggleTask(gameid, pkgName);
			break;
		// Install buttons log a stat such as btn_install`tzl`42` for game 42, and install only if
		// a stored record exists.
		case 4:
		case 5:
			StatManager.getInstance().addStat((new StringBuilder("btn_install`tzl`")).append(gameid).append("`").toString());
			DownloadRecord record = downloadDao.findRecord(gameid, pkgName);
			if (record != null) {
				app.getInstaller().install(record);
			}
			break;
		case 1:
			// waitWifi is false, so the stored record is started at once through addRecord instead
			// of queued.
			queueTask(gameid, pkgName, true, false);
			break;
		}
	}

	@Override
	public void onDestroy() {
		Logger.debug(">>>>>>>>>>>>>>>>>onDestroy");
		instance = null;
		// Posted to the worker before it quits: stops every group as a network cut and removes
		// their notifications.
		stopAll(true, true);
		BackProcMessenger.send(EventType.DOWNLOADED_SERVICE_KILLED.ordinal(), (Parcelable) null);
		app.getEventBus().unregister(this);
		notifier.shutdown();
		workerThread.quitSafely();
	}

	/**
	 * 提交下载任务到队列
	 */
	private void enqueueTask(final DownloadRecord record, final boolean addQueue) {
		workerThread.post(new Runnable() {

			@Override
			public void run() {
				// With addQueue the parcelled record only supplies ids; the stored record is
				// reloaded and put in the waiting queue.
				if (addQueue) {
					queueTask(record.gameId, record.pkgName, true, true);
				} else {
					addRecord(record);
				}
			}

		});
	}

	final void addRecord(DownloadRecord record) {
		String key = ActionUtils.buildKey(record.gameId, record.pkgName);
		// Groups are created lazily; a record whose id is already in its group is ignored, so
		// dispatching the same record twice starts it once.
		ArrayList records = (ArrayList) recordGroups.get(key);
		if (records == null) {
			records = new ArrayList();
			recordGroups.put(key, records);
		}
		if (!containsRecord(records, record)) {
			records.add(record);
			// Records in state 3 join the group without starting a task.
			if (record.state != 3) {
				// A fileType 0 record is labelled with its own name; other files take the name of
				// the group's first record, so an extra file shows the game's name.
				startDownload(record, record.fileType == 0 ? record.appName : ((DownloadRecord) records.get(0)).appName);

			}
		}
	}

	/**
	 * 判断记录是否已经存在
	 */
	private boolean containsRecord(List list, DownloadRecord record) {
		// Matches by id only, in a linear scan.
		boolean containElement = false;
		int count = list.size();
		for (int i = 0; i < count; i++) {
			if (((DownloadRecord) list.get(i)).id == record.id) {
				containElement = true;
				break;
			}
		}
		return containElement;
	}

	public void stopAll(final boolean isDestroy, final boolean networkCut) {
		workerThread.post(new Runnable() {

			@Override
			public void run() {
				stopTasks(recordGroups, isDestroy, networkCut);
			}

		});
	}

	/**
	 * Stops each group in tasks, stores every record as paused, updates or removes its
	 * notification and reports it, then empties the map so stopped groups are no longer active.
	 */
	private void stopTasks(Map tasks, boolean cancelNotify, boolean networkCut) {
		Iterator iterator = tasks.entrySet().iterator();
		for (; iterator.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			// Notification id is the group key's hash, as in addToWaiting, cancelTask and
			// startDownload.
			int notifyId = ((String) entry.getKey()).hashCode();
			ArrayList records = (ArrayList) entry.getValue();
			int downloadStatus = 2;
			if (networkCut) {
				downloadStatus = 9;
			}
			if (records != null && records.size() > 0) {
				long completedLength = 0L;
				long totalLength = 0L;
				DownloadRecord record;
				for (int i = 0; i < records.size(); i++) {
					record = (DownloadRecord) records.get(i);
					DownloadTask task = (DownloadTask) taskMap.get(record.id);
					// A record whose downloaded bytes reach its length is flagged completed before
					// being stored.
					if (record.downloadedBytes >= record.fileLength) {
						record.completed = true;
					}
					if (task != null) {
						task.stop();
						taskMap.remove(record.id);
					}
					// On a network cut the pause reason is 100 if WiFi is back by now and 200
					// otherwise; 200 makes the paused notification mention the WiFi interruption.
					if (networkCut) {
						if (NetworkInfo.WIFI == NetworkInfoHelper.getNetworkType()) {
							record.pauseReason = 100;
						} else {
							record.pauseReason = 200;
						}
					} else {
						record.pauseReason = 100;
					}
					// fileType 0 rows are updated by game and package, other files by their own
					// id.
					if (record.fileType == 0) {
						downloadDao.updateByPackage(record.gameId, record.pkgName, record.downloadedBytes, record.fileLength, downloadStatus, record.pauseReason);
					} else {
						downloadDao.updateById(record.id, record.downloadedBytes, record.fileLength, downloadStatus, record.pauseReason);
					}
					completedLength += record.downloadedBytes;
					totalLength += record.fileLength;
				}
				// Only the first record's state changes, but the report carries the whole group's
				// totals: records at 30 of 100 and 0 of 50 bytes report 30 of 150.
				record = (DownloadRecord) records.get(0);
				if (cancelNotify) {
					cancelNotification(notifyId, true);
				} else {
					// The paused view is built while the notification is still in notificationMap;
					// cancelNotification then removes it and posts it again.
					updateStopNotification(notifyId, records);
					cancelNotification(notifyId, false);
				}
				if (networkCut) {
					record.state = 9;
					DownloadReporter.report(record, "108", completedLength, totalLength);
				} else {
					record.state = 2;
					DownloadReporter.report(record, "103", completedLength, totalLength);
				}
			}
		}
		tasks.clear();
	}

	public void dispatchTask(final int appid, final String packageName, boolean addQueue, final boolean waitWifi, JSONObject jsonData) {
		workerThread.post(new Runnable() {
			@Override
			public void run() {
				DownloadRecord record = downloadDao.findRecord(appid, packageName);
				if (record == null) {
					return;
				}
				// waitWifi alone chooses between the waiting queue and an immediate start; a
				// missing record ends the task.
				if (waitWifi) {
					addToWaiting(ActionUtils.buildKey(record.gameId, record.pkgName), record);
				} else {
					addRecord(record);
				}
			}

		});
	}

	/**
	 * 加入任务队列
	 */
	public void queueTask(int appid, String packageName, boolean addQueue, boolean waitWifi) {
		dispatchTask(appid, packageName, addQueue, waitWifi, null);
	}

	private void addToWaiting(String key, DownloadRecord record) {
		ArrayList group = (ArrayList) waitingGroups.get(key);
		// The record is stored in state 8 before it joins its group, and its key is queued once at
		// the tail.
		record.state = 8;
		if (record.fileType == 0) {
			downloadDao.updateByPackage(record.gameId, record.pkgName, record.downloadedBytes, record.fileLength, 8);
		} else {
			downloadDao.updateById(record.id, record.downloadedBytes, record.fileLength, 8);
		}
		if (group == null) {
			group = new ArrayList();
			group.add(record);
			waitingGroups.put(key, group);
			if (!keyQueue.contains(key)) {
				keyQueue.add(key);
			}
		} else {
			if (!containsRecord(group, record)) {
				group.add(record);
			}
			if (!keyQueue.contains(key)) {
				keyQueue.add(key);
			}
		}
		// Any notification for the group is removed and a "101" report sent.
		app.getNotificationManager().cancel(ActionUtils.buildKey(record.gameId, record.pkgName).hashCode());
		DownloadReporter.report(record, "101");
		if (taskMap.isEmpty()) {
			// nothing runs that would start the queue when it ends
			notifyChange();
		}
	}

	private void updateStopNotification(int id, List list) {
		// Only a notification already tracked for this id is rebuilt; otherwise nothing changes.
		Notification notification = (Notification) notificationMap.get(id);
		if (notification != null) {
			app.getNotificationManager().cancel(id);
			long completed = 0L;
			long total = 0L;
			for (int i = 0, len = list.size(); i < len; i++) {
				DownloadRecord dr = (DownloadRecord) list.get(i);
				completed += dr.downloadedBytes;
				total += dr.fileLength;
			}

			// Percent comes from the group's summed completed and total bytes.
			double progress = DataUtils.percent(completed, total);
			UpdateNotificationView updateChatView = new UpdateNotificationView(app);
			notification.icon = R.drawable.notification_icon;
			notification.flags = 16;
			updateChatView.title = ((DownloadRecord) list.get(0)).appName;
			updateChatView.progress = (int) progress;
			Logger.debug((new StringBuilder("setStopNotification>>>>tvNotifText2")).append(updateChatView.progress).toString());
			updateChatView.speedVisibility = 8;
			updateChatView.buttonText = "继续";
			updateChatView.timeText = DataUtils.formatTime(notification.when);
			updateChatView.iconVisibility = 0;
			updateChatView.titleVisibility = 0;
			updateChatView.statusVisibility = 0;
			updateChatView.timeVisibility = 0;
			updateChatView.buttonIcon = R.drawable.icon_notify_pause;
			if (((DownloadRecord) list.get(0)).pauseReason == 200) {
				notification.tickerText = (new StringBuilder()).append(((DownloadRecord) list.get(0)).appName).append(" 暂停下载(WiFi中断)").toString();
				updateChatView.statusText = "已暂停(WiFi中断)";
			} else {
				notification.tickerText = (new StringBuilder()).append(((DownloadRecord) list.get(0)).appName).append(" 暂停下载").toString();
				updateChatView.statusText = "已暂停";
			}
			updateChatView.progressText = DataUtils.formatPercent(progress);
			// Action 2 is one that handleNotifyAction maps to DownloadTaskHelper.toggleTask.
			updateChatView.setButtonAction(2, ((DownloadRecord) list.get(0)).gameId, ((DownloadRecord) list.get(0)).pkgName);
			notification.contentView = updateChatView.build();
		}
	}

	public void dispatchTask(final int appid, final String packageName) {
		dispatchTask(appid, packageName, null);
	}

	public void dispatchTask(final int appid, final String packageName, JSONObject jsonData) {
		workerThread.post(new Runnable() {
			@Override
			public void run() {
				DownloadRecord record = downloadDao.findRecord(appid, packageName);
				if (record != null) {
					addRecord(record);
				}
			}

		});
	}

	/**
	 * Runs on the caller's thread; each dispatch reloads its record by game and package on the
	 * worker and starts it, and null entries are skipped.
	 */
	public void restoreTasks() {
		List list = downloadDao.getRecords();
		if (list != null) {
			DownloadRecord record;
			for (int i = 0; i < list.size(); i++) {
				record = (DownloadRecord) list.get(i);
				if (record != null) {
					dispatchTask(record.gameId, record.pkgName);
				}
			}
		}
	}

	public void cancelTask(DownloadRecord record) {
		String key = ActionUtils.buildKey(record.gameId, record.pkgName);
		List group = (List) recordGroups.get(key);
		// An active group is cancelled first; only a group that is waiting, not active, is taken
		// off keyQueue and waitingGroups.
		if (group == null && waitingGroups.containsKey(key)) {
			keyQueue.remove(key);
			group = (List) waitingGroups.remove(key);
		}
		if (group != null) {
			for (int i = 0, len = group.size(); i < len; i++) {
				DownloadRecord item = (DownloadRecord) group.get(i);
				DownloadTask task = (DownloadTask) taskMap.get(item.id);
				item.state = 2;
				item.pauseReason = 100;
				if (task != null) {
					task.stop();
					taskMap.remove(item.id);
				}
				if (item.fileType == 0) {
					downloadDao.updateByPackage(item.gameId, item.pkgName, item.downloadedBytes, item.fileLength, 2);
				} else {
					downloadDao.updateById(item.id, item.downloadedBytes, item.fileLength, 2);
				}
			}
			recordGroups.remove(key);
		}
		// The notification, cancel event, report and queue advance happen even when no group was
		// found for the key.
		cancelNotification(key.hashCode(), true);
		BackProcMessenger.send(EventType.DOWNLOAD_EVENT_CANCEL.ordinal(), record);
		DownloadReporter.reportStatus(record, 2);
		// Cancelling frees a slot, so the next waiting group is started.
		notifyChange();
		QuickDownloadManager.onTaskCanceled(record.gameId);
	}

	final void notifyChange() {
		workerThread.post(new Runnable() {
			@Override
			public void run() {
				// 启动下一组排队等待的下载
				String key = (String) keyQueue.poll();
				// Each call starts at most one waiting group; an empty queue, or a key whose group
				// is already gone, does nothing.
				if (key != null) {
					List group = (List) waitingGroups.remove(key);
					if (group != null) {
						for (int i = 0; i < group.size(); i++) {
							addRecord((DownloadRecord) group.get(i));
						}
					}
				}
			}
		});
	}

	private void startDownload(final DownloadRecord downloadRecord, final String appName) {
		try {
			// A pending task for this id is taken over and resumed instead of started from
			// scratch.
			DownloadTask task = (DownloadTask) pendingTaskMap.remove(downloadRecord.id);
			downloadRecord.state = 0;
			downloadRecord.pauseReason = 100;
			if (downloadRecord.fileType == 0) {
				downloadDao.updateByPackage(downloadRecord.gameId, downloadRecord.pkgName, downloadRecord.downloadedBytes, downloadRecord.fileLength, 0);
			} else {
				downloadDao.updateById(downloadRecord.id, downloadRecord.downloadedBytes, downloadRecord.fileLength, 0);
			}
			if(task != null) {
				DownloadTaskListener pendingTask = (DownloadTaskListener) task.getListener();
				// A fileType 0 record simply replaces the listener's record; other files first
				// copy the listener's byte counts so progress carries over.
				if (downloadRecord.fileType == 0) {
					pendingTask.record = downloadRecord;
				} else {
					downloadRecord.downloadedBytes = pendingTask.record.downloadedBytes;
					downloadRecord.fileLength = pendingTask.record.fileLength;
					pendingTask.record = downloadRecord;
				}
				notificationMap.put(ActionUtils.buildKey(downloadRecord.gameId, downloadRecord.pkgName).hashCode(), pendingTask.notification);
				task.resume(true);
			} else {
				task = notifier.createTask(downloadRecord.appUrl, downloadRecord.appDestPath, new ServiceDownloadListener(this, downloadRecord, appName), false, true, true);
			}
			// Resumed or new, the task is tracked under the record id so stopTasks and cancelTask
			// can stop it.
			taskMap.put(downloadRecord.id, task);
			JSONObject obj = downloadDao.getProgressJson(downloadRecord.gameId, downloadRecord.pkgName);
			// Missing progress fields report as 0; any exception in this method is printed and
			// swallowed.
			DownloadReporter.report(downloadRecord, "100", obj.has("downloadBytes") ? obj.getLong("downloadBytes") : 0, obj.has("downloadLength") ? obj.getLong("downloadLength") : 0L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void onTaskFinished(DownloadRecord record) {
		// auto_install counts as true when the preference has never been set.
		if (app.getPrefs().getBoolean("auto_install", true)) {
			app.getInstaller().install(record);
		}
		notifyChange();
	}

	private void checkNetworkState() {
		// The local named workerThread holds the current network type and shadows the field of
		// that name.
		NetworkInfo workerThread = NetworkInfoHelper.getNetworkType();
		// From off WiFi to WiFi: tell DownloadTaskHelper and start the next waiting group.
		if (networkState != NetworkInfo.WIFI && workerThread == NetworkInfo.WIFI) {
			DownloadTaskHelper.onWifiConnected();
			notifyChange();
		}
		Logger.debug((new StringBuilder(">>>> LastNetworkState: ")).append(networkState).append(" State: ").append(workerThread).toString());
		// From WiFi to anything else with tasks running: stop all but keep the paused
		// notifications on screen.
		if (networkState == NetworkInfo.WIFI && workerThread != NetworkInfo.WIFI && taskMap.size() > 0) {
			stopAll(false, true);
		}
		networkState = workerThread;
	}

	@Override
	public void onDownloadEvent(DownloadEvent event) {
		switch (event.type) {
			// Only network changes are handled, the one event type registered in onCreate.
			case NETWORK_STATE_CHANGED:
				checkNetworkState();
				break;
			default:
				break;
		}
	}

	/**
	 * isDestroy removes the shown notification; otherwise the tracked one, if any, is posted again
	 * under the same id. Either way it is no longer tracked.
	 */
	private void cancelNotification(int notifyId, boolean isDestroy) {
		Notification n = (Notification) notificationMap.remove(notifyId);
		if (isDestroy) {
			app.getNotificationManager().cancel(notifyId);
		} else if (n != null) {
			app.getNotificationManager().notify(notifyId, n);
		}
	}

	private void playFinishSound(Context ctx) {
		try {
			// The player is released by onCompletion once the sound ends; failures are printed and
			// ignored.
			MediaPlayer mp = new MediaPlayer();
			DataUtils.setDataSource(ctx.getResources(), mp, R.raw.finish);
			mp.setAudioStreamType(AudioManager.STREAM_RING);
			mp.setOnCompletionListener(this);
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCompletion(MediaPlayer player) {
		player.release();
	}

}
