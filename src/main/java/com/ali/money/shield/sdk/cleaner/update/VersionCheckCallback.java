/*
 * Handles the server response for a version check. It parses the JSON, picks the package entry for
 * this data type via UpdateManager.findLibPackage, and compares its version with the one stored in
 * preferences. A newer version is downloaded at once on Wi-Fi. Otherwise it is queued as a pending
 * request for UpdateManager to run later. Every other outcome ends with a SUCCESS or FAILED report
 * to the optional state listener.
 */
package com.ali.money.shield.sdk.cleaner.update;

import com.ali.money.shield.sdk.bean.RegularSyncFile;
import com.ali.money.shield.sdk.cleaner.utils.NetworkUtils;
import com.ali.money.shield.sdk.net.request.ResponseCallback;
import com.ali.money.shield.sdk.update.UpdateWrapper;
import com.ali.money.shield.sdk.utils.QdLog;
import com.ali.money.shield.sdk.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;

final class VersionCheckCallback implements ResponseCallback {
    /**
     * Used as the local version when preferences have no entry for this data type yet.
     */
    final int defaultVersion;
    final UpdateListener.IUpdateListener updateListener;
    final UpdateWrapper.UpdateStateListener stateListener;
    final UpdateManager manager;
    final DataTypeEnum dataType;

    VersionCheckCallback(UpdateManager updateManager, DataTypeEnum dataTypeEnum, int defaultVersion,
            UpdateWrapper.UpdateStateListener updateStateListener,
            UpdateListener.IUpdateListener iUpdateListener) {
        this.manager = updateManager;
        this.dataType = dataTypeEnum;
        this.defaultVersion = defaultVersion;
        this.stateListener = updateStateListener;
        this.updateListener = iUpdateListener;
    }

    @Override
    public final void onResponse(int code, String msg) {
        // The response code is only logged. The decision rests entirely on whether msg is empty
        // and on its content.
        QdLog.d(UpdateManager.TAG, "code=" + code + ",msg=" + msg);
        try {
            if (!StringUtils.isNullOrEmpty(msg)) {
                JSONObject dataObject = JSONObject.parseObject(msg);
                QdLog.d(UpdateManager.TAG, "HttpsRequest::getDataJsonObject=" + dataObject);
                JSONObject libFiles = dataObject.getJSONObject("libFiles");
                JSONObject packageAll = UpdateManager.findLibPackage(this.manager, this.dataType, libFiles);
                QdLog.d(UpdateManager.TAG, "HttpsRequest::package_all=" + packageAll);
                if (packageAll != null) {
                    RegularSyncFile regularSyncFile = new RegularSyncFile();
                    regularSyncFile.setMd5(packageAll.getString("md5"));
                    // A missing "size" or "version" field makes intValue() or unboxing throw a
                    // NullPointerException. The catch block below turns that into a FAILED report.
                    regularSyncFile.setSize(packageAll.getInteger("size").intValue());
                    regularSyncFile.setUrl(packageAll.getString("url"));
                    regularSyncFile.setVersion(packageAll.getInteger("version"));
                    String url = regularSyncFile.getUrl();
                    int version = regularSyncFile.getVersion();
                    // Example: stored version 3 and server version 5 lead to a download (or
                    // queueing). Stored 5 against server 5, or stored 6 against server 5, goes to
                    // the "needn't download" branch, which reports SUCCESS.
                    int localVersion = this.manager.preferences.getInt(this.dataType.getVersionKey(), this.defaultVersion);
                    if (localVersion < version && url != null) {
                        if (!NetworkUtils.isWifiConnected(this.manager.context)) {
                            QdLog.d(UpdateManager.TAG, "###### Not wifi network, cache the task to queue ");
                            // Only one pending request is kept per data type. A second check on
                            // mobile data while one is queued drops the newer listeners.
                            if (!this.manager.isPending(this.dataType)) {
                                this.manager.addPending(this.dataType, regularSyncFile, this.stateListener, this.updateListener);
                            }
                        } else {
                            // The data type is marked as downloading before the download starts.
                            // This call sits in the Wi-Fi branch only.
                            UpdateManager.markDownloading(this.dataType, this.manager.preferences);
                            // The version and key passed here travel through DownloadCallback to
                            // UpdateInstallRunnable, which stores them only after a successful
                            // install.
                            this.manager.downloadFile(url, regularSyncFile.getMd5(), this.dataType.getVersionKey(),
                                    this.stateListener, this.updateListener, version);
                        }
                    } else {
                        QdLog.d(UpdateManager.TAG,
                                "###### Needn't download: localVersion = " + localVersion + ", " + "serverVersion = " + version);
                        if (this.stateListener != null) {
                            this.stateListener.onUpdateState(UpdateWrapper.UpdateState.SUCCESS);
                            this.stateListener.onUpdateSuccess("same version, no need to update.");
                        }
                    }
                } else {
                    QdLog.e(UpdateManager.TAG, "###### Error:HttpsRequest::package_all is error");
                    if (this.stateListener != null) {
                        this.stateListener.onUpdateState(UpdateWrapper.UpdateState.FAILED);
                        this.stateListener.onUpdateFailed("Unexpected error occurred when parsing object.", null);
                    }
                }
            } else if (this.stateListener != null) {
                this.stateListener.onUpdateState(UpdateWrapper.UpdateState.FAILED);
                this.stateListener.onUpdateFailed("Unexpected error occurred when HttpsRequest.", null);
            }
        } catch (Throwable th) {
            QdLog.e(UpdateManager.TAG, "HttpsRequest error: ", th);
            if (this.stateListener != null) {
                this.stateListener.onUpdateState(UpdateWrapper.UpdateState.FAILED);
                this.stateListener.onUpdateFailed("HttpsRequest failed.", th);
            }
        }
    }
}
