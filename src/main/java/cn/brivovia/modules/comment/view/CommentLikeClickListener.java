/*
 * Handles the like item of the comment popup. It closes the shared popup, then, unless the comment
 * is already liked, posts a like notification and records a stat.
 */
package cn.brivovia.modules.comment.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.comment.pojo.CommentEntry;

/**
 * 评论点击赞
 */
final class CommentLikeClickListener implements View.OnClickListener {

    final CommentEntry entry;
    final CommentPopupMenu popupMenu;

    CommentLikeClickListener(CommentPopupMenu menu, CommentEntry commentEntry) {
        popupMenu = menu;
        entry = commentEntry;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.popupWindow.dismiss();
        // 已点过赞的不再重复点赞
        if (entry.attitudeStatus != 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("comment_id", entry.commentId);
            bundle.putInt("status", 1);
            bundle.putInt("opt_type", 1);
            EventCenter.getInstance().getEnvironment().sendNotification("msg_comment_like", bundle);

            // Login state goes into the stat as the string "1" or "0".
            int loggedIn = AccountSession.getInstance().isLogin() ? 1 : 0;
            StatTracker.getInstance()
                    .addStat("btn_liked", entry.a1, String.valueOf(entry.gameId), (new StringBuilder())
                            .append(loggedIn).toString());
        }
    }

}
