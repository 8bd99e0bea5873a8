/*
 * A base network task for requests that need a signed-in user. When no one is logged in, request()
 * asks for a login first and sends the request only after a successful login. It stores the
 * caller's ResultCallback so the login-result listener can re-enter request() with it.
 * parseResult() turns failed server states into DataError, except the not-logged-in state, which
 * brings up the login prompt instead.
 */
package cn.brivovia.modules.feed.feedlist.model.pojo.task;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.account.LoginDialog;

/**
 * 依赖登录接口的请求。
 */
public abstract class RelyLoginRequestTask extends NetworkRequestTask {

    /**
     * 保持ResultCallback，在登录成功后重新发起请求。
     */
    RequestManager.ResultCallback callback;
    /**
     * 登录弹出的dialog。
     */
    private LoginDialog loginDialog;

    /**
     * Final, so subclasses cannot skip the login gate; the callback is saved before the branch so
     * the login listener can replay it.
     */
    @Override
    public final void request(RequestManager.ResultCallback callback) {
        this.callback = callback;
        if (!AccountSession.getInstance().isLogin()) {
            // 直接弹出登陆框
            showLoginPrompt();
        } else {
            // 已经登陆的情况下才进行请求。
            super.request(callback);
        }
    }

    /**
     * Returns an empty Bundle both on success and on state 5000014; every other failed state
     * throws a DataError carrying the server message and code.
     */
    @Override
    public Bundle parseResult(Result data) throws DataError {
        Bundle result = new Bundle();
        if (!data.checkResult()) {
            if (data.getStateCode() != 5000014) {
                // 通用错误返回。
                throw new DataError(data.getStateMsg(), data.getStateCode());
            } else {
                // 未登陆
                showLoginPrompt();
            }
        }
        return result;
    }

    /**
     * 显示登录提示。
     */
    private void showLoginPrompt() {
        // The message is sent only while loginDialog is null.
        if (loginDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_from", 1);
            bundle.putString("title", BrivoViaClientApplication.getInstance().getString(R.string.login));
            bundle.putString("content", BrivoViaClientApplication.getInstance().getString(R.string.handle_after_login));
            bundle.putString("type", "floatview");
            bundle.putInt("login_callback_style", 3);
            // The listener runs after the account flow ends: "result" true calls request(callback)
            // again, which now passes the login check, while false reports error 5000020 with
            // inner code -1 and an empty message.
            EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", bundle, new IResultListener() {

                @Override
                public void onResult(Bundle loginBundle) {
                    if (loginBundle.getBoolean("result")) {
                        if (callback != null) {
                            request(callback);
                        }
                    } else {
                        if (callback != null) {
                            callback.onRequestError(getRequest(), new Bundle(), 5000020, -1, "");
                        }
                    }
                }
            });
        }
    }
}
