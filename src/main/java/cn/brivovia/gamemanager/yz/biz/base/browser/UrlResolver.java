package cn.brivovia.gamemanager.yz.biz.base.browser;

import android.content.Context;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Maps template page URLs (file://) through the template's conf/urlmapping.conf, whose lines read
 * {@code /page.html = /other/page.html} (paths relative to the template folder). Unmapped URLs
 * stay as they are.
 */
public class UrlResolver {

    private final String confPath;
    private Properties mapping;

    public UrlResolver(Context context, String confPath) {
        this.confPath = confPath;
    }

    private synchronized Properties mapping() {
        if (mapping == null) {
            mapping = new Properties();
            InputStream in = null;
            try {
                in = new FileInputStream(confPath);
                mapping.load(in);
            } catch (IOException e) {
                // no mapping file: every URL stays as it is
            } finally {
                DataUtils.closeQuietly(in);
            }
        }
        return mapping;
    }

    public String resolve(String url) {
        String root = "file://" + BrivoViaClientApplication.getInstance().getHtmlDir();
        if (!url.startsWith(root)) {
            return url;
        }
        String rest = url.substring(root.length());
        int q = rest.indexOf('?');
        String path = q < 0 ? rest : rest.substring(0, q);
        String mapped = mapping().getProperty(path);
        return mapped == null ? url : root + mapped + (q < 0 ? "" : rest.substring(q));
    }
}
