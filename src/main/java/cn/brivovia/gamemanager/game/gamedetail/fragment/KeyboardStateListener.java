/*
 * Keyboard listener for PostCommentFragment. State -1 stores a changed height, posts
 * UpdateLayoutHeightRunnable to resize the panel, then posts ShowInputPanelRunnable. State -2
 * posts HideViewRunnable. Posting to rootLayout defers the work to the UI thread's queue.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.generic.InputMethodRelativeLayout;

final class KeyboardStateListener implements InputMethodRelativeLayout.OnKeyboardStateChangedListener {

    final PostCommentFragment fragment;

    KeyboardStateListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onKeyboardStateChanged(int state, int height) {
        if (-1 == state) {
            // The resize is posted only when the height changed. It is queued before the show
            // runnable, so it runs first.
            if (this.fragment.keyboardHeight != height) {
                this.fragment.keyboardHeight = height;
                this.fragment.rootLayout.post(new UpdateLayoutHeightRunnable(KeyboardStateListener.this));
            }
            this.fragment.rootLayout.post(new ShowInputPanelRunnable(KeyboardStateListener.this));
        } else if (-2 == state) {
            this.fragment.rootLayout.post(new HideViewRunnable(KeyboardStateListener.this));
        }
    }
}
