/*
 * Handles the server reply to a forum subscribe or unsubscribe. On success it shows a toast,
 * notifies the caller, can broadcast the new state and, for a positive gameId, requests game info
 * to sync the game's follow state. On a failed reply or network error it shows a toast, except for
 * one server state, and reports onFailure.
 */
package cn.brivovia.modules.forum;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.forum.request.GameInfoRequest;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.util.StringUtil;

/**
 * 订阅请求的回调listener。
 */
final class SubscribeRequestListener implements RequestManager.ResultCallback {

    final SubscribeLoginCallback subscribeContext;

    SubscribeRequestListener(SubscribeLoginCallback subscribeContext) {
        this.subscribeContext = subscribeContext;
    }

    @Override
    public void onRequestFinished(Request request, Bundle result) {
        // A missing "result" key counts as failure.
        boolean success = result.getBoolean("result", false);
        String message = result.getString("message");
        if (success) {
            //message可能为空字符串
            SizeFormatter.showToast(StringUtil.isEmpty(message) ? subscribeContext.successMessage : message);
            if (null != subscribeContext.callback) {
                subscribeContext.callback.onSuccess();
            }
            if (subscribeContext.notifyStateChange) {
                EventMessage eventPackage = EventMessage.create("forum_forum_subscribe_state_change");
                Bundle bundle = new Bundle();
                bundle.putInt("fid", subscribeContext.forumId);
                // "state" carries the unsubscribe flag, so true means the forum is now
                // unsubscribed.
                bundle.putBoolean("state", subscribeContext.unsubscribe);
                eventPackage.bundle = bundle;
                EventCenter.getInstance().getEnvironment().sendNotification(eventPackage);
            }

            // Passes this listener so FollowGameRequestListener can read the shared context; a
            // gameId of 0 or less skips the follow sync.
            if (subscribeContext.gameId > 0) {
                // 同步游戏的关注状态
                RequestManager.getInstance().sendRequest(new GameInfoRequest(subscribeContext.gameId), new FollowGameRequestListener(this));
            }

        } else {
            // 订阅失败，展示网络返回的错误提示
            String m = result.getString("msgs", subscribeContext.failureMessage);
            // A missing "state" reads as -1. Only state 5001403 suppresses the toast, and
            // onFailure is still called in that case.
            int value = result.getInt("state", -1);
            if (value != 5001403) {
                SizeFormatter.showToast(m);
            }
            if (null != subscribeContext.callback) {
                subscribeContext.callback.onFailure();
            }
        }
    }

    @Override
    public void onRequestError(Request request, Bundle toData, int errorCode, int innerErrorCode, String msg) {
        // Falls back to the failure text when the network error has no message.
        SizeFormatter.showToast(StringUtil.isEmpty(msg) ? subscribeContext.failureMessage : msg);
        if (null != subscribeContext.callback) {
            subscribeContext.callback.onFailure();
        }
    }
}
