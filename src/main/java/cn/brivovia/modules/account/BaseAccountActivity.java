/*
 * Base activity for account screens. On KitKat and later it can make the status bar translucent
 * with a transparent tint. When it is destroyed it broadcasts a login-state notification. For each
 * new intent it asks the event center whether the current login was pulled up, and if so it sends
 * a message asking for a call back. A recover flag, cleared on every resume, decides whether a
 * marker is written into the saved instance state while a session is logged in.
 */
package cn.brivovia.modules.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import cn.brivovia.framework.adapter.BaseActivityWrapper;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.log.StatLog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 登录模块基类
 */
public class BaseAccountActivity extends BaseActivityWrapper {

    /**
     * Saved-state key that onSaveInstanceState sets to true when the recover flag is set and the
     * session is logged in.
     */
    public static String KEY_SAVE_NEED_RECOVER = "key_save_need_recover";

    private boolean needRecover = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS needs API 19 (KITKAT). Subclasses can opt out through
        // shouldTintStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && shouldTintStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager SystemBarTintManager = new SystemBarTintManager(this);
            SystemBarTintManager.setStatusBarTintEnabled(true);
            // Alpha 0 makes the tint fully transparent, so content drawn behind the translucent
            // bar shows through.
            SystemBarTintManager.setTintAlpha(0.0F);
        }
    }

    /**
     * Hook checked once in onCreate. DialogAccountActivity overrides it to return false and keep
     * the default status bar.
     */
    protected boolean shouldTintStatusBar() {
        return true;
    }


    @Override
    protected void onDestroy() {
        // The notification is sent only if super.onDestroy returns normally. Any exception from
        // either call is logged and not rethrown.
        try {
            super.onDestroy();
            EventCenter.getInstance().getEnvironment().sendNotification(
                    "msg_account_notify_login_state");
        } catch (Exception e) {
            StatLog.error(e);
        }
    }

    /**
     * Declared final, so subclasses cannot override this intent handling.
     */
    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);

        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_is_current_pull_login",
                null,
                new IResultListener() {
                    @Override
                    public void onResult(Bundle bundle) {
                        // Reads the reply flag. When it is true, sends a follow-up message whose
                        // bundle sets is_need_call_back to true.
                        if (bundle.getBoolean("is_current_pull_login")) {
                            Bundle callBackBundle = new Bundle();
                            callBackBundle.putBoolean("is_need_call_back", true);
                            EventCenter.getInstance().getEnvironment().sendMessage("msg_account_set_need_call_back", callBackBundle);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so it is false when saving state unless something sets it after
        // the resume.
        needRecover = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        StatLog.debug("onSaveInstanceState");
        if (needRecover) {
            if (AccountSession.getInstance().isLogin()) {
                outState.putBoolean(KEY_SAVE_NEED_RECOVER, true);
            }
        }
    }
}
