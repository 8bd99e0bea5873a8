/*
 * Static helpers around the soft keyboard: showing, toggling and hiding it through the
 * InputMethodManager system service, showing it after a post on an EditText, and replacing an
 * EditText's cursor drawable by reflection. Most helpers catch and drop every exception, so
 * failures surface only as a false return or as no effect. It also keeps its own dp-to-px
 * conversion, with a density cache separate from DensityUtil's.
 */
package cn.brivovia.library.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.check.ArgumentChecker;

import java.lang.reflect.Field;

/**
 * 软键盘相关工具
 */
public final class KeyboardUtil {

    /**
     * -1 marks "not yet read". Once set, the density from the first Context passed to dpToPx is
     * reused for all later calls.
     */
    private static float cachedDensity = -1;

    public static int dpToPx(final Context context, final float dpValue) {
        if (cachedDensity == -1) {
            cachedDensity = context.getResources().getDisplayMetrics().density;
        }
        final float scale = cachedDensity;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: density
        // 1.5 and 10.3dp give 15.45 + 0.5 = 15.95, which becomes 15. Negative results truncate
        // toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 切换隐藏显示状态
     * @param context 用于获取上下文
     */
    public static void toggleSoftInput2(final Context context) {
        if (context != null) {
            try {
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is explicitly hidden. A null context
                // does nothing, and errors are ignored.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 软键盘显示
     * @param context 用于获取上下文
     */
    public static void showSoftInput2(final Context context, final View targetView) {
        if (context != null) {
            try {
                final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT marks the request as not explicitly made by the user. Any
                // exception, such as one from a null service, is swallowed.
                imm.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
            }

        }
    }

    /**
     * 隐藏软键盘
     * @param context 用于获取上下文
     * @param windowToken 窗口 token
     * @return <code>true</code>	隐藏成功<br>
     * 	    <code>false</code> 隐藏失败
     */
    public static boolean hideSoftInput(final Context context, final IBinder windowToken) {
        if (context == null) {
            return false;
        }
        try {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Returns false without hiding when context is null, when the manager reports no
            // active view, or when any exception occurs. Otherwise the result comes from
            // hideSoftInputFromWindow.
            if (imm.isActive()) {
                return imm.hideSoftInputFromWindow(windowToken, 0);
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean hideSoftInputFromActivity(final Activity activity) {
        boolean result = false;
        try {
            if (activity == null) {
                return false;
            }
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The decor view's token is used, so this
            // does not depend on which view has focus. Exceptions leave the result false.
            result = imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 通过 post 延迟弹出软键盘
     *
     * @param context 用于获取上下文
     * @param editTextNeedShow 弹出的view
     */
    public static void showSoftInputDelayed(final Context context, final EditText editTextNeedShow) {

        ArgumentChecker.checkNotNull(editTextNeedShow, "EditText == null");
        ArgumentChecker.checkNotNull(context, "Context == null");

        // The show request runs later from the view's message queue via ShowSoftInputRunnable, not
        // immediately.
        editTextNeedShow.post(new ShowSoftInputRunnable(context, editTextNeedShow));
    }

    /**
     * 设置EditText cursor Drawable
     * <ul>
     * <li>通过反射设置 mCursorDrawableRes</li>
     * </ul>
     * @param editText		需要设置的EditText
     * @param drawableRes	未使用，固定使用 forum_edit_cursor
     */
    public static void setCursorDrawable(EditText editText, int drawableRes) {
        ArgumentChecker.checkNotNull(editText, "EditText == null");
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            // If the private field is absent or inaccessible on a platform version, the exception
            // is swallowed and the cursor stays unchanged.
            mCursorDrawableRes.set(editText, R.drawable.forum_edit_cursor);
        } catch (Exception e) {
        }
    }

}
