/*
 * Listener that DownloadService attaches to one game download. Every progress call updates the
 * record in memory, but at most once a second it writes to downloadDao, sends the record to the
 * main process through BackProcMessenger and redraws the game's ongoing notification. On
 * completion or error it drops the task from the service's taskMap, recordGroups and
 * notificationMap, cancels the notification, reports and signals the other process. Completion
 * then goes to onTaskFinished, an error to notifyChange.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.app.Notification;
import android.os.SystemClock;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.report.download.DownloadReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.download.DownloadTask;
import cn.brivovia.gamemanager.yz.module.download.UpdateNotificationView;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.ipc.BackProcMessenger;

/**
 * Follows one running download: stores the progress (at most once a second), shows it in the
 * game's notification and tells the main process; on completion hands the record to the service.
 */
class ServiceDownloadListener extends DownloadTaskListener {

    private final DownloadService service;
    private final String appName;
    /**
     * uptimeMillis of the last throttled update. It starts at 0, so the first callback passes the
     * one-second check once uptime exceeds a second.
     */
    private long lastUpdate;

    ServiceDownloadListener(DownloadService service, DownloadRecord record, String appName) {
        super(record);
        this.service = service;
        this.appName = appName;
    }

    /**
     * The id is the hash of the same game-and-package key that names the record's group, so every
     * update for one game reuses one notification.
     */
    private int notifyId() {
        return ActionUtils.buildKey(record.gameId, record.pkgName).hashCode();
    }

    @Override
    public void onProgress(DownloadTask task, long downloadedBytes, long totalBytes) {
        // The in-memory record always takes the latest counts, even when the throttle skips the
        // rest, so onError can persist the last known figures.
        record.downloadedBytes = downloadedBytes;
        record.fileLength = totalBytes;
        long now = SystemClock.uptimeMillis();
        // Callbacks at 5,000 and 5,400 ms show the throttle: the second is dropped, while one at
        // 6,000 ms goes on.
        if (now - lastUpdate < 1000) {
            return;
        }
        lastUpdate = now;
        service.downloadDao.updateById(record.id, downloadedBytes, totalBytes, DownloadRecord.STATE_DOWNLOADING);
        BackProcMessenger.send(EventType.DOWNLOAD_EVENT_PROGRESS_UPDATE.ordinal(), record);

        double progress = DataUtils.percent(downloadedBytes, totalBytes);
        UpdateNotificationView view = new UpdateNotificationView(service.app);
        view.title = appName;
        // Truncated for the bar; the text keeps the double, so 42.7 draws a bar at 42 with
        // formatPercent(42.7) as its label.
        view.progress = (int) progress;
        view.progressText = DataUtils.formatPercent(progress);
        view.statusText = "下载中";
        view.buttonText = "暂停";
        view.buttonIcon = R.drawable.icon_notify_pause;
        view.setButtonAction(3, record.gameId, record.pkgName);
        // The notification is created once per listener and then reused, so its when, shown
        // through timeText, stays the time of the first drawn update.
        if (notification == null) {
            notification = new Notification();
            notification.icon = R.drawable.notification_icon;
            notification.tickerText = appName;
            // An ongoing notification cannot be swiped away by the user while the download runs.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.contentIntent = service.app.getDownloadPendingIntent();
        }
        view.timeText = DataUtils.formatTime(notification.when);
        notification.contentView = view.build();
        // Stored under the same id it is posted with, so the service can find the live
        // notification for this game.
        service.notificationMap.put(notifyId(), notification);
        service.app.getNotificationManager().notify(notifyId(), notification);
    }

    @Override
    public void onComplete(DownloadTask task, long totalBytes) {
        // Marks the record complete, both in memory and in the dao, before cleanup, so
        // onTaskFinished receives the final state.
        record.downloadedBytes = totalBytes;
        record.fileLength = totalBytes;
        record.state = DownloadRecord.STATE_COMPLETE;
        record.completed = true;
        service.downloadDao.updateById(record.id, totalBytes, totalBytes, DownloadRecord.STATE_COMPLETE);
        // Removal from all three maps comes before onTaskFinished, so the service no longer sees
        // this download as running when it is told.
        service.taskMap.remove(record.id);
        service.recordGroups.remove(ActionUtils.buildKey(record.gameId, record.pkgName));
        service.notificationMap.remove(notifyId());
        service.app.getNotificationManager().cancel(notifyId());
        BackProcMessenger.send(EventType.DOWNLOAD_EVENT_COMPLETE.ordinal(), record);
        DownloadReporter.report(record, "104");
        // Called last, after all cleanup and the cross-process message.
        service.onTaskFinished(record);
    }

    @Override
    public void onError(DownloadTask task, Exception e) {
        // An error leaves the record paused rather than complete, and the dao keeps the last
        // counts that onProgress stored in memory.
        record.state = DownloadRecord.STATE_PAUSED;
        service.downloadDao.updateById(record.id, record.downloadedBytes, record.fileLength,
                DownloadRecord.STATE_PAUSED, 100);
        service.taskMap.remove(record.id);
        service.recordGroups.remove(ActionUtils.buildKey(record.gameId, record.pkgName));
        service.notificationMap.remove(notifyId());
        service.app.getNotificationManager().cancel(notifyId());
        BackProcMessenger.send(EventType.DOWNLOAD_EVENT_ERROR.ordinal(), record);
        DownloadReporter.report(record, "105");
        // Unlike completion, an error only tells the service that something changed;
        // onTaskFinished is not called.
        service.notifyChange();
    }
}
