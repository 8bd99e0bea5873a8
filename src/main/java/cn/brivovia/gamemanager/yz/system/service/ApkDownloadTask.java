/*
 * Downloads the upgrade APK for UpgradeService into upgrade.apk under the storage directory. While
 * bytes arrive it redraws the service's notification 0, then opens the system installer on success
 * or shows a toast on failure. Every UI step is posted through TaskExecutor rather than run on the
 * callback's thread. Both end paths cancel notification 0 and stop the service, so one task serves
 * one service run.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.module.download.DownloadNotifier;
import cn.brivovia.gamemanager.yz.module.download.DownloadTask;

import java.io.File;

/**
 * UpgradeService's download of the new client: progress in notification 0, then the system
 * installer; the service stops when it is done.
 */
final class ApkDownloadTask implements DownloadTask.Listener {

    private final UpgradeService service;
    private final File apk;
    /**
     * Last whole percentage drawn. It starts at -1 so the first callback redraws for any
     * non-negative value.
     */
    private int shownProgress = -1;

    ApkDownloadTask(UpgradeService service) {
        this.service = service;
        this.apk = new File(ActionUtils.getStorageDir(service), "upgrade.apk");
    }

    public void execute(String url) {
        new DownloadNotifier(BrivoViaClientApplication.getInstance().getUserAgent(), 1)
                .createTask(url, apk.getAbsolutePath(), this, false, false, true);
    }

    @Override
    public void onProgress(DownloadTask task, long downloadedBytes, long totalBytes) {
        // The cast truncates, so 49.9 becomes 49. Only a change in the whole percentage goes on,
        // which bounds redraws to one per percent step.
        final int progress = (int) DataUtils.percent(downloadedBytes, totalBytes);
        if (progress == shownProgress) {
            return;
        }
        // Set before posting, so later callbacks compare against the value already queued, not the
        // one last drawn.
        shownProgress = progress;
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Writes into the service's shared notificationView, rebuilds its content view and
                // reposts notification 0 so the new figure shows.
                service.notificationView.progress = progress;
                service.notificationView.progressText = DataUtils.formatPercent(progress);
                service.notification.contentView = service.notificationView.build();
                BrivoViaClientApplication.getInstance().getNotificationManager().notify(0, service.notification);
            }
        });
    }

    @Override
    public void onComplete(DownloadTask task, long totalBytes) {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                BrivoViaClientApplication.getInstance().getNotificationManager().cancel(0);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with the package-archive MIME type asks the system installer to open
                // the downloaded file.
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                // Needed because a Service, not an Activity, starts the installer, and there is no
                // task for it to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
                // The installer runs on its own, so the service stops right after launching it.
                service.stopSelf();
            }
        });
    }

    @Override
    public void onError(DownloadTask task, Exception e) {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // The failure path also removes the progress notification, so no stale bar stays
                // behind after the toast.
                BrivoViaClientApplication.getInstance().getNotificationManager().cancel(0);
                Toast.makeText(service, "更新下载失败.", Toast.LENGTH_SHORT).show();
                service.stopSelf();
            }
        });
    }
}
