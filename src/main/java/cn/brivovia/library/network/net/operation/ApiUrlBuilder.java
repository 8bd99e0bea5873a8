/*
 * Resolves the API host from a stored preference or a string resource and appends paths to it;
 * every buildUrl overload ends in buildUrl(Context, String). createBody fills the client part of
 * the request envelope from the package, the device and the signed-in account. The static helpers
 * build the page object, the game field filters and the items of a combined request. JSON errors
 * on these fixed keys are rethrown as IllegalStateException, except in fillBizContent, which
 * leaves JSONException to callers.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.account.AccountSession;

import com.alibaba.mbg.maga.android.core.network.net.model.Body;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds API URLs on the host setting and the JSON envelope every API call posts.
 */
public final class ApiUrlBuilder {

    /**
     * The host setting: R.string.api_host unless this preference names another.
     */
    public static final String PREF_API_HOST = "pref_setting_client_api_host";

    private ApiUrlBuilder() {
    }

    public static String getHost(Context context) {
        // Read from a private preferences file on every call, so a changed setting applies to the
        // next URL built.
        String host = context.getSharedPreferences("BrivoViaClient", Context.MODE_PRIVATE).getString(PREF_API_HOST, null);
        return host != null ? host : context.getString(R.string.api_host);
    }

    public static String buildUrl(Context context, String path) {
        // Host and path are joined as given; no slash is added or removed between them.
        return getHost(context) + path;
    }

    public static String buildUrl(String path) {
        // Uses the application context from EventCenter, so it can be called without a Context.
        return buildUrl(EventCenter.getInstance().getEnvironment().getApplicationContext(), path);
    }

    /**
     * Every API type is served by the one host setting.
     */
    public static String buildUrl(int apiType, String path) {
        return buildUrl(path);
    }

    public static String buildUrl(Context context, String path, int apiType) {
        return buildUrl(context, path);
    }

    /**
     * The envelope with the client fields filled in; callers add data, page and options.
     */
    public static Body createBody(Context context) {
        String version = null;
        try {
            // A missing package leaves version null and is only logged; the body is still built.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            StatLog.warn(e);
        }
        // The client id comes from the device's ANDROID_ID setting.
        String uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            Body body = new Body(context.getPackageName(), "android", version, uuid, null, null, null, null, "1");
            // the signed-in user's ucid goes with every call; none for a guest
            int ucid = AccountSession.getUcid();
            // org.json removes a key when given null, so a guest's body (ucid 0) has no ucid field
            // at all.
            body.getJSONObject(Body.CONST_CLIENT).put(Body.CONST_CLIENT_UCID, ucid != 0 ? Integer.valueOf(ucid) : null);
            return body;
        } catch (JSONException e) {
            // The failure is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject buildPage(int page, int size, String order) {
        JSONObject pageObject = new JSONObject();
        try {
            pageObject.put(Body.CONST_PAGE_START, page);
            pageObject.put(Body.CONST_PAGE_SIZE, size);
            // A null order removes that key, leaving only start and size.
            pageObject.put(Body.CONST_PAGE_ORDER, order);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return pageObject;
    }

    /**
     * Fills a request's data with what each game of the reply should hold: the game type (-1 for
     * any), the game's fields (e.g. base, pkgBase) and its package fields, each when given.
     */
    public static void fillBizContent(int gameType, JSONArray gameFields, JSONArray pkgFields, JSONObject bizContent)
            throws JSONException {
        // For example, gameType -1 with gameFields ["base"] and null pkgFields adds only
        // gameFields.
        if (gameType >= 0) {
            bizContent.put("gameType", gameType);
        }
        if (gameFields != null) {
            bizContent.put("gameFields", gameFields);
        }
        if (pkgFields != null) {
            bizContent.put("pkgFields", pkgFields);
        }
    }

    /**
     * One call of a combined request: its alias, the service it calls, its data and page. The
     * combined reply holds each call's result under its alias.
     */
    public static JSONObject buildRequestItem(String alias, String service, Object data, JSONObject page) {
        JSONObject item = new JSONObject();
        try {
            item.put(Body.CONST_ID, alias);
            item.put("service", service);
            item.put(Body.CONST_DATA, data);
            // A null data or page likewise leaves its key out of the item.
            item.put(Body.CONST_PAGE, page);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }
}
