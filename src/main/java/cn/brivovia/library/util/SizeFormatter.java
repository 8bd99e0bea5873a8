/*
 * Stateless static helpers. Most are thin aliases that forward to DensityUtil, KeyboardUtil,
 * TextUtils, Toast or one method here, so several names give the same result. Toasts that take no
 * Context use the application context from AppComponents. The JSON getters turn a null container
 * into a null result or the default instead of throwing. Only the size formatter and the storage
 * check do real arithmetic.
 */
package cn.brivovia.library.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.regex.Pattern;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.biz.base.ui.LoadingDialog;

/**
 * Small helpers the client's pages share: sizes, dp, screen, toasts, dialogs, the soft
 * keyboard, text checks and JSON reads that give a default instead of throwing.
 */
public final class SizeFormatter {
    /**
     * Eleven digits starting with 1. It is compiled once into PHONE_PATTERN, so matches does not
     * recompile it; a 10-digit text, or one that starts with 2, fails.
     */
    private static final String PHONE_REGEX = "^1\\d{10}$";
    private static final Pattern PHONE_PATTERN = Pattern.compile(PHONE_REGEX);

    private SizeFormatter() {
    }

    /**
     * Bytes as a short size: 512 gives "512B", 1536 gives "1.5K", 3 MB gives "3.0M".
     */
    public static String format(long bytes) {
        // Below 1024 the exact byte count is shown with no decimal, so 1023 gives "1023B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches T, so larger sizes
        // stay in T; 2048 TB gives "2048.0T".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot on every device locale. %.1f rounds without
        // moving up a unit, so 1048535 bytes (1023.96 K) gives "1024.0K".
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }

    public static float getDensity(Context context) {
        return DensityUtil.getDensity(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int dipToPixel(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True when external storage is mounted and has at least the given number of megabytes free.
     */
    public static boolean isStorageAvailable(long megabytes) {
        // Unmounted or read-only storage returns false before a StatFs is built.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The megabytes are turned into bytes in long arithmetic (100 gives 104,857,600) and
        // compared with the bytes available to apps.
        return stat.getAvailableBytes() >= megabytes * 1024 * 1024;
    }

    public static void showToast(String text) {
        // Uses the application context, so the toast does not depend on any page's lifetime; every
        // toast here is LENGTH_SHORT.
        Toast.makeText(AppComponents.AppEnvironment.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppComponents.AppEnvironment.getInstance().getApplicationContext(), resId);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showTextToast(String text) {
        showToast(text);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    /**
     * The dialog is built but not shown; it can be passed to showDialog.
     */
    public static LoadingDialog createLoadingDialog(Activity activity, String text) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setLoadingText(text);
        return dialog;
    }

    public static void showDialog(Dialog dialog) {
        // Accepts null, and a dialog that is already showing is not shown again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        // Dismisses only a showing dialog, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean hideSoftInput(Context context, IBinder windowToken) {
        return KeyboardUtil.hideSoftInput(context, windowToken);
    }

    public static void showSoftInput(View view) {
        // Uses the view's own context, so no separate Context is needed.
        KeyboardUtil.showSoftInput2(view.getContext(), view);
    }

    public static void restoreSoftInput(Context context) {
        KeyboardUtil.toggleSoftInput2(context);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank, so "  " is blank although isEmpty says it is not
        // empty.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static boolean isEqual(String a, String b) {
        // Handles null: two nulls are equal, and null never equals a string.
        return TextUtils.equals(a, b);
    }

    public static String getPhoneRegex() {
        return PHONE_REGEX;
    }

    public static Pattern getPhonePattern() {
        return PHONE_PATTERN;
    }

    public static boolean matches(String text, Pattern pattern) {
        // A null text gives false instead of reaching the matcher.
        return text != null && pattern.matcher(text).matches();
    }

    public static boolean matchesRegex(String text, String regex) {
        // Compiles regex on every call, and the whole text must match.
        return text != null && text.matches(regex);
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        // optJSONArray gives null for a missing key or for a value that is not an array.
        return object == null ? null : object.optJSONArray(key);
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        return getJSONArray(object, key);
    }

    public static JSONArray optJSONArray(JSONObject object, String key) {
        return getJSONArray(object, key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        // Also gives null for an index out of range or an element that is not an object.
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONObject optJSONObject(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject optJsonObject(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static int getJsonInt(JSONObject object, String key, int defValue) {
        // optInt also converts a numeric string, so "7" gives 7; other values give defValue.
        return object == null ? defValue : object.optInt(key, defValue);
    }

    public static String getString(JSONObject object, String key) {
        // With a null fallback a missing key gives null, not "", and a non-string value comes back
        // as its text.
        return object == null ? null : object.optString(key, null);
    }

    /**
     * Returns the same object so puts can chain; a null object throws NullPointerException, which
     * is not caught.
     */
    public static JSONObject put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // a non-finite number is left out
        }
        return object;
    }

    public static JSONObject putJson(JSONObject object, String key, Object value) {
        return put(object, key, value);
    }

    public static JSONObject putValue(JSONObject object, String key, Object value) {
        return put(object, key, value);
    }

    /**
     * JSON array text as an array; text that does not parse gives an empty array.
     */
    public static JSONArray toJSONArray(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONArray();
        }
    }

    /**
     * The gallery argument: {"index": index, "imageUrl": "[...urls...]"}.
     */
    public static JSONObject toJson(String[] urls, int index) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // The order of urls is kept, so index refers to the same order; a null urls throws.
        for (String url : urls) {
            array.put(url);
        }
        put(object, "index", index);
        // imageUrl holds the array as a string, not as a nested array; for urls a and b it is the
        // text ["a","b"].
        return put(object, "imageUrl", array.toString());
    }
}
