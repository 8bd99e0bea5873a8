/*
 * Opens the commenting user's home page when the avatar is clicked. It reads the entry from the
 * owning CommentItemView at click time, so it uses whatever comment that view currently holds.
 */
package cn.brivovia.modules.comment.view;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;

/**
 * 点击评论的用户
 */
final class AvatarClickListener extends HomeDownloadClickListener {

    final CommentItemView commentItemView;

    AvatarClickListener(CommentItemView view) {
        commentItemView = view;
    }

    @Override
    public final void onViewClick(View view) {
        // The entry or its user info may be absent; the click then does nothing.
        if (commentItemView.commentEntry != null && commentItemView.commentEntry.userSimpleInfo != null) {
            CommentItemView.openUserHome(commentItemView, commentItemView.commentEntry.userSimpleInfo.ucid);
        }
    }

}
