/*
 * Event-center result listener that turns the boolean "result" in a login reply into a success or
 * failure call on the callback. Success always reports code 1.
 */
package cn.brivovia.modules.account;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

class LoginResultListener extends IResultListener {
    private final AccountSession owner;
    private final AccountSession.LoginCallback callback;

    LoginResultListener(AccountSession helper, AccountSession.LoginCallback loginCallback) {
        this.owner = helper;
        this.callback = loginCallback;
    }

    @Override
    public void onResult(Bundle bundle) {
        if (bundle.getBoolean("result")) {
            callback.onLoginSuccess(1);
        } else {
            callback.onLoginFailed();
        }
    }
}
