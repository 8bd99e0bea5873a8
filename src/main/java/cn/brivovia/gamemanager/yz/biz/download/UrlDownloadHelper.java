/*
 * Queues a link on the system DownloadManager, saves it under the app's external Downloads folder
 * with the URL's last path segment as the file name, and shows a toast once it is queued.
 */
package cn.brivovia.gamemanager.yz.biz.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * A file a page's link points at directly (not a game of the catalogue): handed to the system's
 * download manager. fromRemote tells whether the link came from a remote page.
 */
public class UrlDownloadHelper {

    public static void download(Context context, String url, boolean fromRemote) {
        // Only links starting with "http" go further, which covers both http and https; null and
        // other schemes return silently.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The toast appears only when the download service exists and the request has been
        // enqueued.
        if (dm != null) {
            dm.enqueue(request);
            BrivoViaClientApplication.getInstance().showToast("开始下载...", null, 0, 0);
        }
    }
}
