/*
 * Posted by KeyboardStateListener on keyboard state -1. It reaches PostCommentFragment through the
 * listener, and its keyboardOnly flag decides between showing panelView and marking the emoticon
 * panel hidden.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class ShowInputPanelRunnable implements Runnable {


    final KeyboardStateListener holder;

    ShowInputPanelRunnable(KeyboardStateListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // When keyboardOnly is false the panel becomes visible; otherwise markEmoticonHidden runs
        // instead.
        if (!this.holder.fragment.keyboardOnly) {
            this.holder.fragment.panelView.setVisibility(View.VISIBLE);
            return;
        }
        PostCommentFragment.markEmoticonHidden(this.holder.fragment);
    }
}
