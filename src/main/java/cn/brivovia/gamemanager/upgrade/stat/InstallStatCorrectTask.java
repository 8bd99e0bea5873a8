/*
 * Background task queued by InstallStatUtil.correctInstallStats for each download record whose
 * install was confirmed; it runs once and hands that record to the event environment.
 */
package cn.brivovia.gamemanager.upgrade.stat;

import android.os.Bundle;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class InstallStatCorrectTask extends ThreadTask {
    final DownloadRecord record;

    InstallStatCorrectTask(String name, ThreadType taskMode, DownloadRecord downloadRecord) {
        super(name, taskMode);
        this.record = downloadRecord;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("download_record", this.record);
        // The record and bundle_only_db set to false are sent as the message payload; the
        // receiving handler decides what is removed.
        bundle.putBoolean("bundle_only_db", false);
        EventCenter.getInstance().getEnvironment().sendMessage("download_delete_download_app_and_record", bundle);
    }
}
