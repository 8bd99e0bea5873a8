/*
 * Callback implementation that reacts to process shutdown and restart events. onKillMyProcess
 * stops DownloadService when running in the core process, waits briefly for it to go away, and
 * then in every process posts a ProcessQuitRunnable that exits the app. onAllProcessesKilled makes
 * its own call and then starts NotificationsPushService again.
 */
package cn.brivovia.gamemanager.upgrade.stat;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import cn.brivovia.framework.ipc.ProcessRole;
import cn.brivovia.download.core.DownloadService;
import cn.brivovia.gamemanager.yz.system.service.NotificationsPushService;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;

import com.norrirel.afu.core.preload.d;
import com.wa.base.wa.c_2;

@Keep
public class AfuPreloadCompleteListenerImpl implements d {
    @Override
    public void onKillMyProcess(Context context, String str) {
        StatLog.debug("AfuPreloadCompleteListenerImpl onKillMyProcess processName=" + str);
        // Only the core process stops the download service; other processes go straight to posting
        // the quit task.
        if (ProcessRole.getInstance().isCoreProcess()) {
            context.stopService(new Intent(context, DownloadService.class));
            // Wait up to 20 * 100ms for the download service to go away
            for (int i = 0; i < 20; i++) {
                if (DownloadService.instance == null) {
                    StatLog.debug("AfuPreloadCompleteListenerImpl core process, DownloadService has gone");
                    break;
                }
                try {
                    // Interruptions are swallowed, so the loop still runs to its twenty-try limit,
                    // about two seconds at most, unless the instance clears first.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }
        // Posted whether or not the service finished stopping within the wait, so the exit is
        // never blocked by the download service.
        TaskExecutor.post(new ProcessQuitRunnable(this));
    }

    @Override
    public void onAllProcessesKilled(Context context) {
        StatLog.debug("AfuPreloadCompleteListenerImpl onAllProcessesKilled");
        c_2.a(4);
        context.startService(new Intent(context, NotificationsPushService.class));
    }
}
