package cn.brivovia.modules.account;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

class LoginResultListener extends IResultListener {
    private final AccountManager2 owner;
    private final AccountManager2.LoginCallback callback;

    LoginResultListener(AccountManager2 helper, AccountManager2.LoginCallback loginCallback) {
        this.owner = helper;
        this.callback = loginCallback;
    }

    /**
     * A "result" of true reports success with code 1. A missing or false value reports failure.
     */
    @Override
    public void onResult(Bundle bundle) {
        if (bundle.getBoolean("result")) {
            callback.onLoginSuccess(1);
        } else {
            callback.onLoginFailed();
        }
    }
}
