/*
 * Singleton front for the current login. isLogin is derived from the ucid in the KV cache, while
 * account, ticket, phone and guest flag live in SharedPreferences. saveSession and clearSession,
 * called by AccountController, write both stores. login sends msg_account_login and passes the
 * reply to LoginResultListener. userCenterInfo is kept only in memory and is dropped on logout.
 */
package cn.brivovia.modules.account;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.storage.cache.KVCacheManager;

/**
 * The signed-in account, as every part of the client asks for it: whether someone is logged in, the
 * ucid, the service ticket and the bound phone, and login through the account controller
 * ("msg_account_login"). The ucid is kept in the KV cache under "ucid" (others read it there), the
 * rest of the session in the "account" preferences.
 */
public final class AccountSession {

    /** Hears how a login the caller asked for ended. */
    public interface LoginCallback {
        void onLoginSuccess(int code);

        void onLoginFailed();
    }

    private static final AccountSession INSTANCE = new AccountSession();

    /** The KV cache keeps a value for a time; the session lasts until logout (100 years). */
    private static final long SESSION_SECONDS = 100L * 365 * 24 * 3600;

    /** The user-centre info the last user-centre answer carried (UserCenterOperation keeps it). */
    private UserCenterInfo userCenterInfo;

    public static AccountSession getInstance() {
        return INSTANCE;
    }

    public UserCenterInfo getUserCenterInfo() {
        return userCenterInfo;
    }

    public void setUserCenterInfo(UserCenterInfo userCenterInfo) {
        this.userCenterInfo = userCenterInfo;
    }

    public boolean isUserInfoReady() {
        // Both a login and a stored user-centre record are needed; after a fresh login the record
        // stays null until setUserCenterInfo is called.
        return isLogin() && userCenterInfo != null;
    }

    public boolean isLogin() {
        // A ucid of 0, which is both the default and the value clearSession writes, means logged
        // out.
        return getUcid() != 0;
    }

    /** The logged-in user's ucid, 0 when nobody is logged in. */
    public static int getUcid() {
        return KVCacheManager.getInstance().getKVInt("ucid", 0);
    }

    public static String getServiceTicket() {
        return prefs().getString("service_ticket", "");
    }

    public String getPhoneNumber() {
        return prefs().getString("mobile", "");
    }

    public static boolean isGuest() {
        return prefs().getBoolean("guest", false);
    }

    /** Logs in (the login page shows) unless someone is logged in already. */
    public void checkLogin(LoginCallback callback) {
        if (isLogin()) {
            // When already logged in, success is reported synchronously with code 1 and no page
            // opens.
            callback.onLoginSuccess(1);
        } else {
            login(callback);
        }
    }

    public void login(LoginCallback callback) {
        Bundle bundle = new Bundle();
        // login_from and type become the LoginInfo that LoginDialog builds from its arguments.
        bundle.putInt("login_from", LoginInfo.LOGIN_FROM_CLIENT);
        bundle.putString("type", LoginInfo.DIALOG_LOGIN);
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", bundle,
                new LoginResultListener(this, callback));
    }

    /** Keeps the session the sign-in server answered a login with. */
    void saveSession(JSONObject user) {
        // optString gives an empty string and optBoolean gives false for missing fields, so a
        // partial reply still saves without exceptions.
        prefs().edit()
                .putString("account", user.optString("account"))
                .putString("service_ticket", user.optString("serviceTicket"))
                .putString("mobile", user.optString("mobile"))
                .putBoolean("guest", user.optBoolean("guest"))
                .apply();
        // The ucid is written last and stored as a string; optInt gives 0 for a missing ucid,
        // which keeps isLogin false. SESSION_SECONDS is computed in long because the product,
        // 3,153,600,000, exceeds Integer.MAX_VALUE.
        KVCacheManager.getInstance().put("ucid", String.valueOf(user.optInt("ucid")), SESSION_SECONDS, true);
    }

    void clearSession() {
        userCenterInfo = null;
        // clear removes every key in the account preferences, including the ticket and the guest
        // flag.
        prefs().edit().clear().apply();
        KVCacheManager.getInstance().put("ucid", "0", SESSION_SECONDS, true);
    }

    private static SharedPreferences prefs() {
        return AppComponents.AppEnvironment.getInstance().getApplicationContext()
                .getSharedPreferences("account", Context.MODE_PRIVATE);
    }
}
