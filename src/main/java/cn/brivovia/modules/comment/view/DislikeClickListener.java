/*
 * Toggles the dislike state of a comment item. It updates the bound entry's counts and
 * attitudeStatus locally, refreshes both like and dislike views, posts the new status as a
 * notification, and records a stat. attitudeStatus 0, 1 and 2 mean none, liked and disliked, and
 * like and dislike exclude each other.
 */
package cn.brivovia.modules.comment.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;

/**
 * {@link CommentItemView}中踩的监听器
 */
final class DislikeClickListener implements View.OnClickListener {

    final CommentItemView commentItemView;

    DislikeClickListener(CommentItemView view) {
        commentItemView = view;
    }

    @Override
    public final void onClick(View view) {
        if (commentItemView.commentEntry == null) {
            return;
        }

        //点过踩的变成没点状态
        if (commentItemView.commentEntry.attitudeStatus == 2) {
            commentItemView.commentEntry.downs--;
            commentItemView.commentEntry.attitudeStatus = 0;
        } else {
            // 点过赞的先取消赞
            if (commentItemView.commentEntry.attitudeStatus == 1) {
                // The like animation is stopped and reset to its first frame so the like icon no
                // longer shows the liked state.
                commentItemView.likeAnimView.cancelAnimation();
                commentItemView.likeAnimView.setProgress(0.0F);
                commentItemView.commentEntry.supportCount--;
            }
            commentItemView.commentEntry.downs++;
            commentItemView.commentEntry.attitudeStatus = 2;
        }
        commentItemView.refreshLikeView(commentItemView.commentEntry);
        commentItemView.refreshDislikeView(commentItemView.commentEntry);

        // 执行踩的操作
        Bundle bundle = new Bundle();
        bundle.putInt("comment_id", commentItemView.commentEntry.commentId);
        // status carries the new value: 0 when the dislike was withdrawn, 2 when it was set.
        bundle.putInt("status", commentItemView.commentEntry.attitudeStatus);
        bundle.putInt("opt_type", 2);// 点踩操作
        EventCenter.getInstance().getEnvironment().sendNotification("msg_comment_like", bundle);

        CommentItemView.statDislike(commentItemView);
    }

}
