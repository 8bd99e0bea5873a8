/*
 * Starts the quick download through the shared QuickDownloadManager, but only in builds whose
 * is_quick_download string reads "true"; stop does nothing.
 */
package cn.brivovia.gamemanager.yz.biz.quickdown;

import android.content.Context;

import cn.brivovia.gamemanager.yz.R;

/** In quick-download builds (R.string.is_quick_download), the notice service starts the quick download. */
public class QuickDownloader {

    private final Context context;

    public QuickDownloader(Context context) {
        this.context = context;
    }

    public void start() {
        // The check ignores case, so "TRUE" or "True" also turns the quick download on.
        if ("true".equalsIgnoreCase(context.getString(R.string.is_quick_download))) {
            QuickDownloadManager.getInstance().startQuickDownload();
        }
    }

    public void stop() {
    }
}
