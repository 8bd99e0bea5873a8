/*
 * Carries one forum subscribe request across the login step and starts the network call once the
 * login succeeds. Its fields are read later by SubscribeRequestListener and
 * FollowGameRequestListener, which share it as their context. A failed login reports onFailure to
 * the caller without a toast.
 */
package cn.brivovia.modules.forum;

import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.request.FavForumRequest;

/**
 * 登录回调
 */
final class SubscribeLoginCallback implements AccountSession.LoginCallback {

    /**
     * 论坛id
     */
    final int forumId;
    /**
     * 取消订阅论坛
     */
    final boolean unsubscribe;
    /**
     * A positive gameId also makes SubscribeRequestListener sync the game's follow state after a
     * successful request.
     */
    final int gameId;
    final ForumSubscribeHelper.SubscribeCallback callback;
    final String successMessage;
    final boolean notifyStateChange;
    final String failureMessage;

    /**
     * The parameter order differs from the field order, so callers must pass the success text
     * third and the gameId sixth.
     */
    SubscribeLoginCallback(int fid, boolean unSubscribe, String toastMsgSuccess, ForumSubscribeHelper.SubscribeCallback callback, boolean notifyStateChange, int gameId, String failureMessage) {
        this.forumId = fid;
        this.unsubscribe = unSubscribe;
        this.successMessage = toastMsgSuccess;
        this.callback = callback;
        this.notifyStateChange = notifyStateChange;
        this.gameId = gameId;
        this.failureMessage = failureMessage;
    }

    /**
     * stCode is not used. The request direction comes from the stored unsubscribe flag.
     */
    @Override
    public void onLoginSuccess(int stCode) {
        // 登录成功，开始发送订阅请求
        FavForumRequest favForumRequest = new FavForumRequest(forumId, unsubscribe);

        // Passes this object so the listener, and the follow listener after it, can read the same
        // ids, texts and callback.
        RequestManager.getInstance().sendRequest(favForumRequest, new SubscribeRequestListener(SubscribeLoginCallback.this));

    }

    @Override
    public void onLoginFailed() {
        // 登录失败通知回调
        if (null != callback) {
            callback.onFailure();
        }
    }
}
