/*
 * Sends a like or unlike for a thread or a reply, and records a usage stat before the request. The
 * caller's VoteCallback is wrapped in a VoteRequestListener together with the ids, login state and
 * type, and that listener handles the server result.
 */
package cn.brivovia.modules.forum;

import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.request.ThumpUpRequest;

/**
 * 赞帮助类
 */
public final class ForumVoteHelper {

    /**
     * 赞回调
     */
    public static interface VoteCallback {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailure(int errorCode, String msg);

    }

    /**
     * 点赞与取消赞
     *
     * @param notifyType 通知的类型0：不需要通知，1：通知
     * @param type       评赞类型 0：赞 1：取消赞
     * @param tid        帖子id
     * @param pid        回复id
     * @param callback   回调
     */
    public static void vote(int notifyType, int type, int tid, int pid, VoteCallback callback) {
        // A ucid above 0 counts as logged in. Example: ucid 0 with type 0 logs "dz_wdl", and ucid
        // 7 with type 1 logs "qxdz_ydl".
        AccountSession.getInstance();
        int cacheUserId = AccountSession.getUcid();
        boolean isLogin = cacheUserId > 0;
        String key = type == 1 ? "qxdz_" : "dz_";
        String value = isLogin ? "ydl" : "wdl";
        StatTracker.getInstance().addStat("tzxqy", key + value);
        // The reply id pid becomes the listener's boardId, so a positive pid marks the vote as one
        // on a reply.
        RequestManager.getInstance().sendRequest(new ThumpUpRequest(cacheUserId, notifyType, type, tid, pid), new VoteRequestListener(callback, tid, pid, isLogin, type, notifyType));
    }
}
