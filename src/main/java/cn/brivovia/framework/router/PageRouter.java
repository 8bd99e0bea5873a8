/*
 * Turns a URL, or a page type with arguments, into a fragment class name and an argument Bundle,
 * then asks the environment to start that fragment. URL query values become Bundle entries, with
 * short pure integers stored as ints, while JSON arguments keep their int, long and boolean types.
 * The type-to-class lookup reads the page_routes array on every call, and an unknown type is
 * logged and dropped.
 */
package cn.brivovia.framework.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.Iterator;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;

/**
 * The program's one router: it opens a page from a URL or from a page type. A URL that carries a
 * {@code pageType} query parameter opens the native page of that type (res/values/framework.xml,
 * {@code page_routes}: "type=fragment class") with the other parameters as its arguments; any other
 * URL opens in the "browser" page.
 */
public final class PageRouter {

    private static final String TAG = "PageRouter";

    public static final String PARAM_PAGE_TYPE = "pageType";
    public static final String PAGE_BROWSER = "browser";

    private PageRouter() {
    }

    /** Whether the URL names a native page by its pageType parameter. */
    public static boolean isPageRoute(String url) {
        // Null or empty input is never a route.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The isHierarchical check comes first because Uri.getQueryParameter throws on opaque URIs
        // such as mailto:x. An empty pageType, as in ?pageType=, is not a route either.
        return uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter(PARAM_PAGE_TYPE));
    }

    /** Opens the page the URL names, or the URL itself in the browser page. */
    public static void navigate(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Anything that is not a route goes to the browser page with the whole URL as its url
        // argument.
        if (!isPageRoute(url)) {
            navigate(PAGE_BROWSER, null, url);
            return;
        }
        Uri uri = Uri.parse(url);
        Bundle args = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            // At most nine digits always fit in an int. So id=42 and id=-5 become ints, while
            // id=1234567890 stays a String.
            if (value != null && value.matches("-?\\d{1,9}")) {
                args.putInt(name, Integer.parseInt(value));
            } else {
                args.putString(name, value);
            }
        }
        // Overwrites any query parameter that is also named url.
        args.putString("url", url);
        // pageType itself also stays in the arguments, as a String taken from the loop above.
        open(uri.getQueryParameter(PARAM_PAGE_TYPE), args);
    }

    /** Opens the page of the type with the JSON fields as its arguments; a null type opens the URL. */
    public static void navigate(String pageType, JSONObject args, String url) {
        // A null type hands the URL to the URL overload, which opens it as a route or in the
        // browser page.
        if (pageType == null) {
            navigate(url);
            return;
        }
        Bundle bundle = new Bundle();
        if (args != null) {
            Iterator<String> keys = args.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = args.opt(key);
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value != null && value != JSONObject.NULL) {
                    bundle.putString(key, value.toString());
                }
            }
        }
        // A non-null url overrides any url field in the JSON.
        if (url != null) {
            bundle.putString("url", url);
        }
        open(pageType, bundle);
    }

    /** Opens an article's detail page. */
    public static void openArticle(String articleId) {
        Bundle args = new Bundle();
        args.putString("id", articleId);
        // Article pages always use the common page type with this fixed relative url.
        args.putString("url", "/article/detail.html");
        open("common", args);
    }

    /** The URL with the JSON fields appended as query parameters. */
    public static String buildUrl(JSONObject args, String url) {
        // args must not be null. Each value goes through String.valueOf, so JSONObject.NULL is
        // written as "null", and a key already in the URL is appended a second time.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Iterator<String> keys = args.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.appendQueryParameter(key, String.valueOf(args.opt(key)));
        }
        return builder.build().toString();
    }

    private static void open(String pageType, Bundle args) {
        // An unknown type only logs; nothing opens and the caller is not told.
        String className = pageClass(pageType);
        if (className == null) {
            Log.w(TAG, "no page for type " + pageType);
            return;
        }
        EventCenter.getInstance().getEnvironment().startFragment(className, args);
    }

    private static String pageClass(String pageType) {
        Context context = EventCenter.getInstance().getEnvironment().getApplicationContext();
        // Each entry has the form type=class, and the first entry whose type matches wins.
        // Example: the entry "a=b.C" maps type "a" to "b.C".
        for (String route : context.getResources().getStringArray(R.array.page_routes)) {
            int split = route.indexOf('=');
            // The entry is split at its first '=', so everything after that sign is the class
            // name.
            if (route.substring(0, split).equals(pageType)) {
                return route.substring(split + 1);
            }
        }
        return null;
    }
}
