/*
 * Handles the server reply to a like or unlike, started by ForumVoteHelper.vote. On success it
 * notifies the caller and, for a guest, keeps the liked ids in LocalUpvoteCache. Replies are keyed
 * by boardId and threads by threadId. When notifyEvent is 1 it also broadcasts "forum_post_upvote"
 * with the thread id and the new state. A failed reply reports -1 with an empty message, while a
 * network error passes its code and message through.
 */
package cn.brivovia.modules.forum;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.forum.helper.LocalUpvoteCache;

final class VoteRequestListener implements RequestManager.ResultCallback {

    final ForumVoteHelper.VoteCallback callback;
    final int threadId;
    /**
     * Holds the reply id passed as pid; a positive value makes the vote apply to a reply rather
     * than to the thread.
     */
    final int boardId;
    /**
     * Captured when the vote was sent, so it reflects the login state at that moment, not at reply
     * time.
     */
    final boolean loggedIn;
    final int voteType;
    /**
     * Only the value 1 sends the broadcast, and any other value skips it.
     */
    final int notifyEvent;

    VoteRequestListener(ForumVoteHelper.VoteCallback callback, int threadId, int boardId, boolean loggedIn, int type, int notifyType) {
        this.callback = callback;
        this.threadId = threadId;
        this.boardId = boardId;
        this.loggedIn = loggedIn;
        this.voteType = type;
        this.notifyEvent = notifyType;
    }

    @Override
    public void onRequestFinished(Request request, Bundle result) {
        if (null != result) {
            // A missing key reads as 0, which takes the failure branch.
            int ret = result.getInt("result", 0);//0 失败，1成功
            if (ret > 0) {
                if (null != callback) {
                    callback.onSuccess();
                }
                // Only guest votes are cached here, so LocalUpvoteCache holds the like state of a
                // user with no account id.
                if (!loggedIn) {
                    // 未登录时将唯一id保存起来
                    if (boardId > 0) {
                        // 回复帖子
                        if (voteType == 1) {
                            // 取消赞
                            LocalUpvoteCache cache = LocalUpvoteCache.getInstance();
                            // The boxed Integer selects remove(Object), so the id is removed by
                            // value rather than read as a list index.
                            if (cache.upvotedReplyIds.contains(boardId)) {
                                cache.upvotedReplyIds.remove(Integer.valueOf(boardId));
                            }
                        } else {
                            // 赞
                            LocalUpvoteCache cache = LocalUpvoteCache.getInstance();
                            // The contains check keeps each reply id at most once.
                            if (!cache.upvotedReplyIds.contains(boardId)) {
                                cache.upvotedReplyIds.add(boardId);
                            }
                        }
                    } else {
                        // 帖子
                        if (voteType == 1) {
                            // 取消赞
                            LocalUpvoteCache cache = LocalUpvoteCache.getInstance();
                            // The thread path is used only when boardId is 0 or less, so a thread
                            // like and a reply like never share an entry.
                            if (cache.upvotedThreadIds.contains(threadId)) {
                                cache.upvotedThreadIds.remove(Integer.valueOf(threadId));
                            }
                        } else {
                            // 赞
                            LocalUpvoteCache cache = LocalUpvoteCache.getInstance();
                            // The contains check keeps each thread id at most once.
                            if (!cache.upvotedThreadIds.contains(threadId)) {
                                cache.upvotedThreadIds.add(threadId);
                            }
                        }
                    }
                }

                // The broadcast always carries threadId, even for a reply vote.
                if (1 == notifyEvent) {
                    // 发送点赞状态变化通知
                    EventMessage eventPackage = EventMessage.create("forum_post_upvote");
                    Bundle bundle = new Bundle();
                    bundle.putInt("tid", threadId);

                    // Any positive type counts as an unlike. Example: voteType 1 sends state
                    // false, and voteType 0 sends true.
                    if (voteType > 0) {
                        //取消赞
                        bundle.putBoolean("state", false);
                    } else {
                        //赞
                        bundle.putBoolean("state", true);
                    }

                    eventPackage.bundle = bundle;
                    EventCenter.getInstance().getEnvironment().sendNotification(eventPackage);
                }
            } else {
                String message = BrivoViaClientApplication.getInstance().getString(voteType == 0 ? R.string.forum_upvote_fail : R.string.forum_unupvote_fail);
                // Vote operation fail
                if (null != callback) {
                    // A failed reply has no error code or text to pass on, so the caller receives
                    // -1 and an empty message.
                    callback.onFailure(-1, "");
                }
            }
        }
    }

    @Override
    public void onRequestError(Request request, Bundle toData, int errorCode, int innerErrorCode, String msg) {
        String message = BrivoViaClientApplication.getInstance().getString(voteType == 0 ? R.string.forum_upvote_fail : R.string.forum_unupvote_fail);
        if (null != callback) {
            // Unlike a failed reply, a network error passes its own error code and message
            // through.
            callback.onFailure(errorCode, msg);
        }
    }
}
