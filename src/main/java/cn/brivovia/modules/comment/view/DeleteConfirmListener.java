/*
 * Runs when the delete dialog is confirmed. It posts a delete notification with the comment id of
 * the item view, reached through the owning DeleteClickListener.
 */
package cn.brivovia.modules.comment.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;

/**
 * 确认删除某个评论的监听器
 */
final class DeleteConfirmListener implements View.OnClickListener {

    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(View view) {
        // The entry is read at confirm time, so the id sent is that of the comment bound then.
        // With no entry, nothing is sent.
        if (owner.commentItemView.commentEntry == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("comment_id", owner.commentItemView.commentEntry.commentId);
        EventCenter.getInstance().getEnvironment().sendNotification("msg_comment_delete", bundle);
    }

}
