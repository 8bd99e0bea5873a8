/*
 * Binder returned to same-process clients of DownloadService, letting them call the service object
 * directly through getService.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.os.Binder;

/** What binding to DownloadService gives: the service itself (same process). */
public class DownloadBinder extends Binder {

    private final DownloadService service;

    DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public DownloadService getService() {
        return service;
    }
}
