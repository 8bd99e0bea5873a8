/*
 * Toggles the emoticon panel on each click using the fragment's isEmoticonShown flag. An open
 * panel is hidden, while a closed one is shown and the soft keyboard is hidden along with it.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class CommentSubmitListener implements View.OnClickListener {
    final PostCommentFragment fragment;

    CommentSubmitListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final View v) {
        if (this.fragment.isEmoticonShown) {
            PostCommentFragment.hideEmoticonPanel(this.fragment);
        } else {
            PostCommentFragment.showEmoticonPanel(this.fragment);
            this.fragment.hideKeyboard();
        }
    }
}
