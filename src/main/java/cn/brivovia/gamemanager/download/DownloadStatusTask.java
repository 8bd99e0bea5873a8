/*
 * Thread task that runs syncDownloadState's storage and package lookups on its thread type, then
 * posts the callback through TaskExecutor.
 */
package cn.brivovia.gamemanager.download;

import java.util.List;

import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/** Syncs a list's download state off the UI thread, then tells the callback on the UI thread. */
public final class DownloadStatusTask extends ThreadTask {
    private final List<DownLoadItemDataWrapper> wrappers;
    private final DownloadHelper.Callback callback;

    public DownloadStatusTask(ThreadType threadType, List<DownLoadItemDataWrapper> wrappers, DownloadHelper.Callback callback) {
        super(threadType);
        this.wrappers = wrappers;
        this.callback = callback;
    }

    @Override
    public void run() {
        DownloadHelper.syncDownloadState(wrappers);
        // The post happens only after the sync loop returns, so the callback sees every wrapper
        // with its record and install flags set.
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }
}
