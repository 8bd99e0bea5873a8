/*
 * Reply item of the comment popup. It closes the popup, then either forwards the click to the
 * caller's listener or, when none was given, opens the comment detail page for this entry and
 * records a stat.
 */
package cn.brivovia.modules.comment.view;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.comment.CommentDetailLauncher;
import cn.brivovia.modules.comment.pojo.CommentEntry;

/**
 * 评论点击回复
 */
final class CommentReplyClickListener implements View.OnClickListener {

    final CommentEntry entry;
    final CommentPopupMenu popupMenu;
    final View.OnClickListener listener;

    CommentReplyClickListener(CommentPopupMenu menu, View.OnClickListener clickListener, CommentEntry commentEntry) {
        popupMenu = menu;
        listener = clickListener;
        entry = commentEntry;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.popupWindow.dismiss();

        if (listener != null) {
            listener.onClick(view);
        } else {
            // Besides the comment and game ids, the other arguments are fixed values; entry.a1 is
            // passed both here and to the stat.
            CommentDetailLauncher.launch(entry.commentId, entry.gameId, -1, true, entry.a1, false);
            StatTracker.getInstance().addStat("btn_commentdetails", entry.a1, String.valueOf(entry.gameId));
        }
    }

}
