/*
 * Downloads an installer package from the first url on a background thread while an UpgradeDialog
 * shows the progress, then opens the system installer on the saved file. Each run writes to the
 * same upgrade.apk in the storage folder, replacing any earlier download. Any failure during the
 * download leaves a null result, and the UI thread then shows a failure toast instead of opening
 * the installer.
 */
package cn.brivovia.gamemanager.yz.biz.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.ui.UpgradeDialog;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;

/** Downloads the client's new version in front of the user (a forced upgrade), then opens its installer. */
public class UpgradeDownloadTask extends AsyncTask<String, Integer, File> {

    private final Activity activity;
    private final UpgradeDialog dialog;

    public UpgradeDownloadTask(Activity activity, UpgradeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected File doInBackground(String... urls) {
        File apk = new File(ActionUtils.getStorageDir(activity), "upgrade.apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            // getContentLength gives -1 when the server sends no length; progress is then never
            // reported, and the dialog keeps its initial value.
            long length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                // read returns -1 at the end of the stream; the loop also stops on any result of 0
                // or less.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (length > 0) {
                        // The product is computed in long before dividing, so large files do not
                        // overflow. For example, 500,000 of 2,000,000 bytes gives 25.
                        publishProgress((int) (done * 100 / length));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // The file is returned only when the whole stream was copied and both streams closed;
            // any exception returns null instead.
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        dialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File apk) {
        // The dialog is closed whether or not the download succeeded.
        dialog.dismiss();
        if (apk == null) {
            BrivoViaClientApplication.getInstance().showToast("更新下载失败.", null, 0, 0);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed in case the context cannot start the activity in its own task; the installer
        // opens in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
