/*
 * Base for DownloadService's task listeners. It keeps the record being downloaded and a
 * notification, left null here, that a subclass creates and then reuses across updates.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.app.Notification;

import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.download.DownloadTask;

/** A download task's listener in DownloadService: the record it downloads and its notification. */
abstract class DownloadTaskListener implements DownloadTask.Listener {

    DownloadRecord record;
    Notification notification;

    DownloadTaskListener(DownloadRecord record) {
        this.record = record;
    }
}
