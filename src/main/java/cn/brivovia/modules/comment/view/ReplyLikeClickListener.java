/*
 * Like item of the popup for a reply. It closes the popup and, when the reply is not yet liked,
 * posts a reply-like notification with is_like true and records a stat.
 */
package cn.brivovia.modules.comment.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.comment.pojo.ReplyEntry;

/**
 * 回复的点赞监听器
 */
final class ReplyLikeClickListener implements View.OnClickListener {

    final ReplyEntry entry;
    final CommentPopupMenu popupMenu;

    ReplyLikeClickListener(CommentPopupMenu menu, ReplyEntry replyEntry) {
        popupMenu = menu;
        entry = replyEntry;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.popupWindow.dismiss();
        // This listener does not set hasSupported, so each click on an unliked reply sends another
        // like.
        if (!entry.hasSupported) {
            Bundle bundle = new Bundle();
            bundle.putInt("reply_id", entry.replyId);
            bundle.putBoolean("is_like", true);
            EventCenter.getInstance().getEnvironment().sendNotification("msg_reply_like", bundle);

            int loggedIn = AccountSession.getInstance().isLogin() ? 1 : 0;
            // The stat uses a fixed page value instead of an entry field, plus the login state as
            // "1" or "0".
            StatTracker.getInstance().addStat("btn_liked", "yxplxqy", String.valueOf(entry.gameId),
                    (new StringBuilder()).append(loggedIn).toString());
        }
    }

}
