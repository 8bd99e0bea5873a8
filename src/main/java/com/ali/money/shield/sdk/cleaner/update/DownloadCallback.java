/*
 * Receives the result of an update-package download and either reports failure or hands the
 * archive to an install step. On success it reports UPDATING, checks that the file exists, and
 * then starts a new thread running UpdateInstallRunnable. That runnable reads this object's
 * package-private fields: the listeners, the version key, the version and the manager.
 */
package com.ali.money.shield.sdk.cleaner.update;

import com.ali.money.shield.sdk.cleaner.utils.FileUtils;
import com.ali.money.shield.sdk.net.FileDownloadCallback;
import com.ali.money.shield.sdk.update.UpdateWrapper;
import com.ali.money.shield.sdk.utils.QdLog;

import java.io.File;

final class DownloadCallback extends FileDownloadCallback {
    final UpdateWrapper.UpdateStateListener stateListener;
    final UpdateListener.IUpdateListener updateListener;
    final String versionKey;
    final int version;
    final UpdateManager manager;

    DownloadCallback(
            UpdateManager updateManager,
            String url,
            UpdateWrapper.UpdateStateListener updateStateListener,
            UpdateListener.IUpdateListener iUpdateListener,
            String versionKey,
            int version) {
        super(url);
        this.manager = updateManager;
        this.stateListener = updateStateListener;
        this.updateListener = iUpdateListener;
        this.versionKey = versionKey;
        this.version = version;
    }

    /**
     * Only the state listener is told of the failure. The update listener is not called, and
     * nothing is retried here.
     */
    @Override
    public final void onDownloadFailed(String error) {
        if (this.stateListener != null) {
            this.stateListener.onUpdateState(UpdateWrapper.UpdateState.FAILED);
            this.stateListener.onUpdateFailed("download file error: " + error, null);
        }
    }

    @Override
    public final void onDownloadSuccess(String dir, String fileName) {
        // The full path is rebuilt from the download directory and file name. The same directory
        // is later passed on as the unzip target.
        String filePath = dir + File.separator + fileName;
        QdLog.d(UpdateManager.TAG, "###### downloadFile success, file = " + filePath);
        if (this.stateListener != null) {
            // UPDATING is reported before the existence check, so a listener can see UPDATING
            // immediately followed by FAILED.
            this.stateListener.onUpdateState(UpdateWrapper.UpdateState.UPDATING);
        }
        // Installing needs both the file and an update listener. A null update listener also takes
        // the else branch and reports the "not exists" failure. The install runs on its own thread
        // so this callback returns without waiting for unzipping.
        if (FileUtils.isFileExist(filePath) && this.updateListener != null) {
            new Thread(new UpdateInstallRunnable(this, filePath, dir)).start();
        } else {
            QdLog.e(UpdateManager.TAG, "Error: The file is not existing");
            if (this.stateListener != null) {
                this.stateListener.onUpdateState(UpdateWrapper.UpdateState.FAILED);
                this.stateListener.onUpdateFailed("dest file is not exists: ", null);
            }
        }
    }
}
