/*
 * Installs a downloaded update on a background thread. It unzips the archive into its own
 * directory and passes the unzip result to the update listener. When the listener accepts the
 * update, it records the new version, and it deletes the archive either way.
 */
package com.ali.money.shield.sdk.cleaner.update;

import android.content.SharedPreferences;

import com.ali.money.shield.sdk.cleaner.utils.FileUtils;
import com.ali.money.shield.sdk.update.UpdateWrapper;
import com.ali.money.shield.sdk.utils.QdLog;

import java.io.File;

final class UpdateInstallRunnable implements Runnable {
    final String filePath;
    final String dir;
    final DownloadCallback callback;

    UpdateInstallRunnable(DownloadCallback downloadCallback, String filePath, String dir) {
        this.callback = downloadCallback;
        this.filePath = filePath;
        this.dir = dir;
    }

    @Override
    public final void run() {
        File file = new File(this.filePath);
        // The unzip result is not checked here. It is handed straight to onUpdate, which decides
        // whether the update counts as successful.
        int unzip = FileUtils.unzip(this.dir + File.separator, this.filePath);
        if (this.callback.updateListener
                .onUpdate(this.callback.manager.context, this.dir, unzip)) {
            // Storing the version under versionKey lets VersionCheckCallback see the package as
            // current on the next check, so it is not downloaded again. apply() writes
            // asynchronously.
            SharedPreferences.Editor edit = this.callback.manager.preferences.edit();
            edit.putInt(this.callback.versionKey, this.callback.version);
            edit.apply();
            QdLog.d(UpdateManager.TAG, "###### update successfully ! ######");
            if (this.callback.stateListener != null) {
                this.callback.stateListener.onUpdateState(UpdateWrapper.UpdateState.SUCCESS);
                this.callback.stateListener.onUpdateSuccess("update successfully.");
            }
        } else {
            QdLog.d(UpdateManager.TAG, "###### update failed ! ######");
            if (this.callback.stateListener != null) {
                this.callback.stateListener.onUpdateState(UpdateWrapper.UpdateState.FAILED);
                this.callback.stateListener.onUpdateFailed("update failed", null);
            }
        }
        // The archive is deleted after success or failure, so a failed install downloads it again
        // next time. The unzipped contents in dir are left in place.
        if (file.exists()) {
            file.delete();
        }
    }
}
