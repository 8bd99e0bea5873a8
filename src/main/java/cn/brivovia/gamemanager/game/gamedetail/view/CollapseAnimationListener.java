/*
 * Animator listener for the collapse animation of an ExpandableLayout's content. At start it flags
 * the layout as animating. At end it hides the content, clears the expanded and animating flags
 * and tells the layout's listener. Because animating stays true until the end callback,
 * ExpandToggleClickListener ignores clicks for the whole run.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Build;
import android.view.View;

final class CollapseAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final ExpandableLayout layout;
    final View view;

    CollapseAnimationListener(ExpandableLayout expandableLayout, View view2) {
        this.layout = expandableLayout;
        this.view = view2;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        this.layout.animating = true;
        // Hardware layer while the animation runs
        if (Build.VERSION.SDK_INT >= 11) {
            this.layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // Hiding the view only at the end lets the scale-down play out, and GONE also frees its
        // space so the layout shrinks.
        this.view.setVisibility(View.GONE);
        this.layout.expanded = false;
        this.layout.animating = false;
        if (this.layout.listener != null) {
            this.layout.listener.onCollapsed();
        }
        if (Build.VERSION.SDK_INT >= 11) {
            // Drops the hardware layer after the collapse.
            this.layout.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
