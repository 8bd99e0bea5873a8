/*
 * Repeated polls send the template request, and each answer is compared with the local template
 * version. A newer version starts a single-thread download into a .part file, which is renamed on
 * success. All state changes happen in synchronized methods, so overlapping answers cannot start
 * two downloads.
 */
package cn.brivovia.gamemanager.yz.module.download;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.net.request.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Keeps the page template (the offline package) current: asks the server for the latest
 * template and downloads a newer one to .latest_template.zip, which the application unpacks on
 * its next start (prepareHtmlResources).
 */
public class OfflinePackageService implements RequestListener, DownloadTask.Listener {

    private final BrivoViaClientApplication app;
    private DownloadNotifier notifier;
    /**
     * Set when a download starts and cleared on complete or error; while it is set, polls send
     * nothing and answers are ignored.
     */
    private boolean downloading;

    public OfflinePackageService(BrivoViaClientApplication app) {
        this.app = app;
    }

    public synchronized void onRepeatTask() {
        if (!downloading) {
            app.getNetManager().execute(RequestFactory.createTemplateRequest(ActionUtils.getTemplateVersion(app)), this);
        }
    }

    @Override
    public synchronized void onRequestResult(Request request, Bundle data) {
        try {
            JSONObject answer = new JSONObject(data.getString("result")).getJSONObject("data");
            int version = answer.getInt("version");
            // For example, server version 12 against local "11" downloads, while 11 or lower
            // returns. A non-numeric local version throws NumberFormatException and ends in the
            // catch.
            if (downloading || version <= Integer.parseInt(ActionUtils.getTemplateVersion(app))) {
                return;
            }
            downloading = true;
            if (notifier == null) {
                // Created on the first download and reused, running one task at a time.
                notifier = new DownloadNotifier(app.getUserAgent(), 1);
            }
            // resume true keeps an earlier .part file, so a download cut off by an error or a
            // process end continues with a Range request.
            notifier.createTask(answer.getString("url"), partFile().getAbsolutePath(), this, false, true, true);
        } catch (JSONException | NumberFormatException e) {
            // no usable answer: asked again at the next repeat
        }
    }

    @Override
    public void onRequestError(Request request, Bundle data, int count, int errorCode) {
    }

    private File partFile() {
        return new File(app.getFilesDir(), ".latest_template.zip.part");
    }

    @Override
    public void onProgress(DownloadTask task, long downloadedBytes, long totalBytes) {
    }

    @Override
    public synchronized void onComplete(DownloadTask task, long totalBytes) {
        partFile().renameTo(new File(app.getFilesDir(), ".latest_template.zip"));
        downloading = false;
    }

    @Override
    public synchronized void onError(DownloadTask task, Exception e) {
        downloading = false;
    }
}
