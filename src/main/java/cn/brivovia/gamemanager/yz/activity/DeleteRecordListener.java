/*
 * Handed to a ConfirmDialog for one DownloadRecord; only the confirm button acts, and every other
 * button is ignored.
 */
package cn.brivovia.gamemanager.yz.activity;

import java.io.File;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.DialogListener;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;

/** Confirmed deletion of a download: the task stops, its file goes, and the lists are told. */
class DeleteRecordListener implements DialogListener {

    private final MainActivity activity;
    private final DownloadRecord record;

    DeleteRecordListener(MainActivity activity, DownloadRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onConfirmDialogButtonClicked(int buttonId, ConfirmDialog dialog) {
        if (buttonId != R.id.btnConfirm) {
            return;
        }
        // The service may not be running, in which case no task is cancelled and only the file and
        // event steps run.
        if (DownloadService.instance != null) {
            DownloadService.instance.cancelTask(record);
        }
        // The task is cancelled before its file is deleted. The delete's boolean result is
        // ignored, so the event still goes out when the file was missing or could not be removed.
        if (record.appDestPath != null) {
            new File(record.appDestPath).delete();
        }
        // The event is posted last, so listeners get the record only after its task and file are
        // handled.
        BrivoViaClientApplication.getInstance().getEventBus()
                .post(EventType.DELETE_DOWNLOAD_RECORD_COMPLETE, record, 3);
    }
}
