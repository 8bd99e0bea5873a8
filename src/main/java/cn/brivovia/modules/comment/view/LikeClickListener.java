/*
 * Toggles the like state of a comment item, mirroring the dislike listener. It adjusts
 * supportCount, downs and attitudeStatus on the bound entry, plays or resets the like animation,
 * refreshes both views, posts the new status with opt_type 1, and records a stat.
 */
package cn.brivovia.modules.comment.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;

/**
 * {@link CommentItemView}点赞的监听器
 */
final class LikeClickListener extends HomeDownloadClickListener {

    final CommentItemView commentItemView;

    LikeClickListener(CommentItemView view) {
        commentItemView = view;
    }

    @Override
    public final void onViewClick(View view) {
        // Clicks while the like animation is running are ignored, so a quick second tap cannot
        // undo the like mid-animation.
        if (commentItemView.commentEntry == null || commentItemView.likeAnimView.isAnimating()) {
            return;
        }

        //点过赞的变成没点状态
        if (commentItemView.commentEntry.attitudeStatus == 1) {
            commentItemView.likeAnimView.cancelAnimation();
            commentItemView.likeAnimView.setProgress(0.0F);
            commentItemView.commentEntry.supportCount--;
            commentItemView.commentEntry.attitudeStatus = 0;
        } else {
            // 点过踩的先取消踩
            if (commentItemView.commentEntry.attitudeStatus == 2) {
                commentItemView.commentEntry.downs--;
            }
            commentItemView.likeAnimView.cancelAnimation();
            commentItemView.likeAnimView.playAnimation();
            commentItemView.commentEntry.supportCount++;
            commentItemView.commentEntry.attitudeStatus = 1;
        }
        commentItemView.refreshLikeView(commentItemView.commentEntry);
        commentItemView.refreshDislikeView(commentItemView.commentEntry);

        // 执行点赞操作
        Bundle bundle = new Bundle();
        bundle.putInt("comment_id", commentItemView.commentEntry.commentId);
        // status is 1 when a like was set and 0 when it was withdrawn.
        bundle.putInt("status", commentItemView.commentEntry.attitudeStatus);
        bundle.putInt("opt_type", 1);// 点赞操作
        EventCenter.getInstance().getEnvironment().sendNotification("msg_comment_like", bundle);

        CommentItemView.statLike(commentItemView);
    }

}
