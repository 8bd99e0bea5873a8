/*
 * Entry point for subscribing to or unsubscribing from a forum. The four public overloads all go
 * through requestSubscribe, which resolves the success and failure toast texts and wraps
 * everything in a SubscribeLoginCallback. That callback is handed to AccountSession.checkLogin, so
 * the request is sent only after a login. The flow then runs on to SubscribeRequestListener and,
 * for a positive gameId, to FollowGameRequestListener.
 */
package cn.brivovia.modules.forum;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.modules.account.AccountSession;

/**
 * 订阅帮助类
 */
public final class ForumSubscribeHelper {

    /**
     * 订阅回调
     */
    public static interface SubscribeCallback {

        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailure();
    }

    /**
     * Without the notify flag the state-change broadcast is sent.
     */
    public static void subscribe(int gameId, int fid, SubscribeCallback callback) {
        requestSubscribe(gameId, fid, false, callback, true);
    }

    public static void subscribe(int gameId, int fid, SubscribeCallback callback, boolean notify) {
        requestSubscribe(gameId, fid, false, callback, notify);
    }

    public static void unsubscribe(int gameId, int fid, SubscribeCallback callback) {
        requestSubscribe(gameId, fid, true, callback, true);
    }

    public static void unsubscribe(int gameId, int fid, SubscribeCallback callback, boolean notify) {
        requestSubscribe(gameId, fid, true, callback, notify);
    }

    /**
     * 发送订阅或退订请求
     *
     * @param gameId             游戏id
     * @param fid                ：论坛id
     * @param unSubscribe        true，退订，false：订阅
     * @param callback           回调
     * @param notifyStateChanged 是否要发通知的开关
     */
    private static void requestSubscribe(int gameId, int fid, boolean unSubscribe, SubscribeCallback callback, boolean notifyStateChanged) {
        // The texts are resolved now for the direction chosen, so the listeners can toast them
        // without knowing which way the request went.
        String toastMsgSuccess = BrivoViaClientApplication.getInstance().getString(unSubscribe ? R.string.forum_unSubscribe_success : R.string.forum_subscribe_success);
        String toastMsgFail = BrivoViaClientApplication.getInstance().getString(unSubscribe ? R.string.forum_unSubscribe_fail : R.string.forum_subscribe_fail);
        // The constructor argument order differs from the order of the parameters here: the
        // success message comes third and the gameId sixth.
        SubscribeLoginCallback subscribeContext = new SubscribeLoginCallback(fid, unSubscribe, toastMsgSuccess, callback, notifyStateChanged, gameId, toastMsgFail);
        // 先到账号接口登录
        AccountSession.getInstance().checkLogin(subscribeContext);
    }
}
