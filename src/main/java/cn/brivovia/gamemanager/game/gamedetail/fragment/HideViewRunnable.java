/*
 * Deferred task that hides the fragment's panel view unless the emoticon panel is flagged as shown
 * by the time the task runs.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final KeyboardStateListener listener;

    HideViewRunnable(KeyboardStateListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if (!this.listener.fragment.isEmoticonShown) {
            this.listener.fragment.panelView.setVisibility(View.GONE);
        }
    }
}
