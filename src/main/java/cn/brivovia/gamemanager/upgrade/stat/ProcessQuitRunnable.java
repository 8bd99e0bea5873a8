/*
 * Task that AfuPreloadCompleteListenerImpl.onKillMyProcess posts through TaskExecutor once the
 * download service has been handled; when run it logs and exits the app through AppExitHelper with
 * a null argument.
 */
package cn.brivovia.gamemanager.upgrade.stat;

import cn.brivovia.gamemanager.activity.AppExitHelper;
import cn.brivovia.library.stat.log.StatLog;

final class ProcessQuitRunnable implements Runnable {
    final AfuPreloadCompleteListenerImpl listenerImpl;

    ProcessQuitRunnable(AfuPreloadCompleteListenerImpl afuPreloadCompleteListenerImpl) {
        this.listenerImpl = afuPreloadCompleteListenerImpl;
    }

    @Override
    public final void run() {
        StatLog.debug("AfuPreloadCompleteListenerImpl quit......");
        AppExitHelper.exitApp(null);
    }
}
