/*
 * Static helpers that the client shares. They supply device and build ids for reports, the storage
 * folders, cached template and last-open values from the application's preferences, web view
 * settings, url query handling, and page opening. openPage ties several of them together: it
 * builds the url with buildQueryString and PageUtil, then posts a SWITCH_PAGE event that
 * MainActivity acts on. Most helpers reach the application through
 * BrivoViaClientApplication.getInstance(), so they need the application to exist.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.log.Logger;

/** The client's shared helpers: its ids and folders, web view set-up and opening pages and urls. */
public class ActionUtils {

    /**
     * Cached in memory on the first read; saveTemplateVersion replaces only this cache and does
     * not write the preference.
     */
    private static String templateVersion;

    public static String getChannel(Context context) {
        return context.getString(R.string.yz_channel);
    }

    public static String getBuildFlag(Context context) {
        // The Context argument is unused; the flag depends only on Logger.isDebug.
        return Logger.isDebug() ? "_d_" : "_";
    }

    public static String getBuildSuffix(Context context) {
        return "_";
    }

    /** The client's install id, made once and kept by the application. */
    public static String getUuid(Context context) {
        return BrivoViaClientApplication.getInstance().getOrCreateUuid();
    }

    /** The traffic id sent with reports: channel and client version. */
    public static String getTtid(Context context) {
        return getChannel(context) + "@yz_android_" + AppListUtils.getVersionName(context);
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getImei(Context context) {
        // Gives empty text when no telephony service exists, no id is available, or the call
        // throws, for example a SecurityException without the phone-state permission.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // getConnectionInfo is called twice; both results are read before the address is used,
            // so a null on either call gives empty text.
            String mac = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** Device part of the client's user agent. */
    public static void appendDeviceInfo(Context context, StringBuilder sb) {
        // The result is model, Android release, screen size and channel, each separated by "; ".
        sb.append(Build.MODEL).append("; Android ").append(Build.VERSION.RELEASE).append("; ")
                .append(getScreenSize(context)).append("; ").append(getChannel(context));
    }

    /** The time the client was last opened (MainActivity keeps it), 0 if never. */
    public static long getLastTime() {
        return BrivoViaClientApplication.getInstance().getPrefs().getLong("pref_last_open_client", 0L);
    }

    public static void saveTemplateVersion(String version) {
        templateVersion = version;
    }

    public static String getTemplateVersion(Context context) {
        if (templateVersion == null) {
            // A missing preference reads as "0", and that value is then cached like any other.
            templateVersion = BrivoViaClientApplication.getInstance().getPrefs().getString("pref_template_version", "0");
        }
        return templateVersion;
    }

    /** The key of a game's download record and notification. */
    public static String buildKey(int gameId, String pkgName) {
        // For example, game 12 and package "com.x" give "12_com.x".
        return gameId + "_" + pkgName;
    }

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Falls back to internal app storage when external storage is unavailable, so callers
        // always get a folder.
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getErrorDir(Context context) {
        return mkdirs(new File(getStorageDir(context), "error"));
    }

    public static File getIconCacheDir(Context context) {
        return mkdirs(new File(getStorageDir(context), "icons"));
    }

    public static File getImageCacheDir(Context context) {
        return mkdirs(new File(getStorageDir(context), "images"));
    }

    private static File mkdirs(File dir) {
        // The result of mkdirs is ignored, so the folder is returned even when it could not be
        // created.
        dir.mkdirs();
        return dir;
    }

    /** The cached icon file of an icon url: named after the url's last path segment. */
    /**
     * The client's cipher lives in its native library, which a JVM does not have: nothing is
     * encrypted here, and no data leaves in clear in its place (the answer is empty).
     */
    public static byte[] encrypt(byte[] data) {
        return new byte[0];
    }

    public static String getIconPath(String iconUrl) {
        if (iconUrl == null) {
            return null;
        }
        String path = Uri.parse(iconUrl).getPath();
        String name = path == null ? String.valueOf(iconUrl.hashCode()) : path.substring(path.lastIndexOf('/') + 1);
        return new File(getIconCacheDir(BrivoViaClientApplication.getInstance()), name).getAbsolutePath();
    }

    /** Settings every client web view needs to run the templates. */
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /** The query of a url as an object (name to value); empty when it has none. */
    public static JSONObject parseUrlExpansion(String url) {
        // For example, "p?a=1&b=x%20y&c&=z" gives {"a":"1","b":"x y"}. Pairs without a name or an
        // '=' are skipped, and a repeated name keeps its last value.
        JSONObject json = new JSONObject();
        int q = url == null ? -1 : url.indexOf('?');
        if (q < 0) {
            return json;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    // A value that fails to decode is logged and skipped, and the remaining pairs
                    // are still read.
                    json.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    Logger.printException(e);
                }
            }
        }
        return json;
    }

    /** "?a=1&b=2" of the params' names and values, or null when there are none. */
    public static String buildQueryString(JSONObject params) {
        if (params == null || params.length() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Names appear in the JSONObject's iteration order. Only the values are URL-encoded; the
        // names are appended as they are.
        for (Iterator it = params.keys(); it.hasNext(); ) {
            String name = (String) it.next();
            try {
                sb.append(sb.length() == 0 ? '?' : '&').append(name).append('=')
                        .append(URLEncoder.encode(params.optString(name), "UTF-8"));
            } catch (Exception e) {
                Logger.printException(e);
            }
        }
        return sb.toString();
    }

    /** The url with the client's channel, version and install id added to its query (as templates expect them). */
    public static String appendParams(String url) {
        Context context = BrivoViaClientApplication.getInstance();
        // Appends with '&' when the url already has a query, otherwise with '?'. The added values
        // are not encoded.
        return url + (url.indexOf('?') < 0 ? '?' : '&') + "ch=" + getChannel(context)
                + "&ver=" + AppListUtils.getVersionName(context) + "&uuid=" + getUuid(context);
    }

    /** Where a url opens: the request's options.target, else the url's own "target", else "self". */
    public static String getTarget(String url, JSONObject expansion, JSONObject request) {
        JSONObject options = request == null ? null : request.optJSONObject("options");
        // has is used rather than a null check, so an empty target in the options still wins over
        // the url's own target.
        if (options != null && options.has("target")) {
            return options.optString("target");
        }
        if (expansion != null && expansion.has("target")) {
            return expansion.optString("target");
        }
        return "self";
    }

    public static void openInSystemBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BrivoViaClientApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Opens a url as a page of MainActivity: target "fullscreen" in a page without title bar, any
     * other in a titled page. A null url is taken from params ("url"); a template path ("/x.html")
     * is taken from the unpacked templates, with the params as its query.
     */
    public static void openPage(String target, JSONObject params, String url) {
        if (url == null && params != null) {
            url = params.optString("url", null);
        }
        if (url == null) {
            return;
        }
        // Template paths get the root of the unpacked templates and the params as their query. Any
        // "url" entry in the params is also copied into that query.
        if (url.startsWith("/")) {
            String query = buildQueryString(params);
            url = PageUtil.getPageRootUrl(BrivoViaClientApplication.getInstance()) + url + (query == null ? "" : query);
        }
        // A url counts as remote when it starts with "http", which includes https. This only
        // matters for fullscreen; every other target uses PAGE_ID_REMOTE.
        boolean remote = url.startsWith("http");
        PageId pageId;
        if ("fullscreen".equals(target)) {
            pageId = remote ? PageId.PAGE_ID_FULLSCREEN_REMOTE : PageId.PAGE_ID_FULLSCREEN_COMMON;
        } else {
            pageId = PageId.PAGE_ID_REMOTE;
        }
        // The page id and the final url travel together in one EventData.
        BrivoViaClientApplication.getInstance().getEventBus()
                .post(EventType.SWITCH_PAGE, new EventData(pageId, url), 3);
    }
}
