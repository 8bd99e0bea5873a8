/*
 * Posted by KeyboardStateListener only when the keyboard height changes. It gives both panelView
 * and placeholderView the fragment's keyboardHeight, so both take the keyboard's height.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.widget.LinearLayout;

final class UpdateLayoutHeightRunnable implements Runnable {


    final KeyboardStateListener holder;

    UpdateLayoutHeightRunnable(KeyboardStateListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The casts need both views to have LinearLayout.LayoutParams; other params throw
        // ClassCastException. updateViewLayout on rootLayout applies each new height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.holder.fragment.panelView.getLayoutParams();
        layoutParams.height = this.holder.fragment.keyboardHeight;
        this.holder.fragment.rootLayout.updateViewLayout(this.holder.fragment.panelView, layoutParams);
        layoutParams = (LinearLayout.LayoutParams) this.holder.fragment.placeholderView.getLayoutParams();
        layoutParams.height = this.holder.fragment.keyboardHeight;
        this.holder.fragment.rootLayout.updateViewLayout(this.holder.fragment.placeholderView, layoutParams);
    }
}
