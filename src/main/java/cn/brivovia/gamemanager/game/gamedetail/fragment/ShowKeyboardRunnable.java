/*
 * Deferred keyboard opener: when run, it calls SizeFormatter.showSoftInput on the fragment's
 * commentEdit.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.util.SizeFormatter;

final class ShowKeyboardRunnable implements Runnable {

    final PostCommentFragment fragment;

    ShowKeyboardRunnable(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SizeFormatter.showSoftInput(this.fragment.commentEdit);
    }
}
