/*
 * When the comment box gains focus, this listener closes the emoticon panel and shows the
 * keyboard, unless the fragment's ignoreFocusChange flag is set; losing focus is ignored.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class CommentFocusListener implements View.OnFocusChangeListener {
    final PostCommentFragment fragment;

    CommentFocusListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus && !this.fragment.ignoreFocusChange) {
            PostCommentFragment.hideEmoticonPanel(this.fragment);
            this.fragment.showKeyboard();
        }
    }
}
