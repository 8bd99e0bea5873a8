/*
 * Click listener that hands every click, whatever view it came from, to the post-comment
 * fragment's static postComment routine.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class CommentActionListener implements View.OnClickListener {
    final PostCommentFragment fragment;

    CommentActionListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final View v) {
        PostCommentFragment.postComment(this.fragment);
    }
}
