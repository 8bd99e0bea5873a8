/*
 * Callbacks that a DownloadThread posts for one record: onPrepare first, then progress, then
 * onComplete or onError.
 */
package cn.brivovia.download.core;

/**
 * Hears one download of the {@link DownloadThread}: started, progress, done or failed.
 */
public interface DownloadListener {
    void onPrepare();

    void onProgressUpdate(long currentBytes, long fileLength, long speed);

    void onComplete(long downloadedBytes, long fileLength, long downloadCost, String file);

    void onError(long downloadedBytes, int errorCode, int httpCode);
}
