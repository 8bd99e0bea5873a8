package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.json.JSONObject;

/** Saves the image at the call's "url" in the image cache and answers its file:// address. */
class DownloadImageTask extends BridgeTask {

    DownloadImageTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        String url = json.getString("url");
        // hashCode can be negative, giving names such as "-1234". Urls with equal hashes share one
        // file, and a repeat download overwrites it.
        File file = new File(ActionUtils.getImageCacheDir(BrivoViaClientApplication.getInstance()),
                String.valueOf(url.hashCode()));
        URL source = new URL(url);
        String protocol = source.getProtocol();
        // Other schemes, such as file or content, fail the call, and BridgeTask reports that
        // failure to the page.
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            throw new IllegalArgumentException("Unsupported image url: " + url);
        }
        // The stream is opened before the try; if FileOutputStream then fails, the finally still
        // closes it.
        InputStream in = source.openStream();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
        } finally {
            DataUtils.closeQuietly(in);
            DataUtils.closeQuietly(out);
        }
        return "file://" + file.getAbsolutePath();
    }
}
