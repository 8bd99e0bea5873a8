/*
 * Downloads a new APK in the background while showing a progress notification. onCreate posts a
 * notification with id 0 whose view comes from UpdateNotificationView. The first start command
 * hands the appUrl extra to ApkDownloadTask, and later starts only show a toast.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.module.download.UpdateNotificationView;

/**
 * 升级服务<br/>
 * 下载新版本的Apk
 */
public class UpgradeService extends Service {
    /**
     * Set on the first start command and never cleared here, so only one download starts per
     * service instance.
     */
    private boolean isDownloading;
    Notification notification;
    UpdateNotificationView notificationView;
    long startTime;

    @Override
    public void onCreate() {
        super.onCreate();
        notification = new Notification();
        notification.icon = R.drawable.notification_icon;
        notification.tickerText = "开始下载";
        notification.contentIntent = BrivoViaClientApplication.getInstance().getDownloadPendingIntent();
        notificationView = new UpdateNotificationView(BrivoViaClientApplication.getInstance());
        notificationView.title = getString(R.string.app_name);
        notification.contentView = notificationView.build();
        BrivoViaClientApplication.getInstance().getNotificationManager().notify(0, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isDownloading) {
            Toast.makeText(UpgradeService.this, "已启动后台下载, 请稍候.", Toast.LENGTH_SHORT).show();
        } else {
            isDownloading = true;

            String url = intent.getStringExtra("appUrl");
            // A missing appUrl shows an error toast and stops the service instead of starting a
            // download.
            if (url == null) {
                Toast.makeText(UpgradeService.this, "更新地址出错.", Toast.LENGTH_SHORT).show();
                stopSelf();
            } else {
                new ApkDownloadTask(this).execute(url);
            }
        }
        return START_NOT_STICKY;
    }

}
