/*
 * Captures the parent group and the tip view at construction, so running it later detaches exactly
 * that view from that group.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;
import android.view.ViewGroup;

/** Removes the faded-out download tip from the window's decor view. */
final class RemoveTipViewRunnable implements Runnable {
    final GameDetailPullUpBusiness owner;
    final ViewGroup group;
    final View view;

    RemoveTipViewRunnable(GameDetailPullUpBusiness owner, ViewGroup group, View view) {
        this.owner = owner;
        this.group = group;
        this.view = view;
    }

    @Override
    public void run() {
        group.removeView(view);
    }
}
