// Stand-in for the cleaner SDK's download callback (vendor code not available): told where the
// file of url was saved, or why it was not.
package com.ali.money.shield.sdk.net;

public abstract class FileDownloadCallback {
    public final String url;

    public FileDownloadCallback(String url) {
        this.url = url;
    }

    public abstract void onDownloadFailed(String error);

    public abstract void onDownloadSuccess(String dir, String fileName);
}
