/*
 * Animator listener for expanding an ExpandableLayout's content, the mirror of
 * CollapseAnimationListener. At start the content is shown and the layout is flagged as animating.
 * At end the layout is marked expanded, the animating flag is cleared and the layout's listener is
 * told.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Build;
import android.view.View;

final class ExpandAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final ExpandableLayout layout;
    final View view;

    ExpandAnimationListener(ExpandableLayout expandableLayout, View view2) {
        this.layout = expandableLayout;
        this.view = view2;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        // The content must be visible before the scale-up begins, or the animation would run on a
        // view that isn't drawn.
        this.view.setVisibility(View.VISIBLE);
        this.layout.animating = true;
        // Hardware layer while the animation runs
        if (Build.VERSION.SDK_INT >= 11) {
            // setLayerType needs API 11.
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
        // Both flags are written before the callback, so the listener sees the final state.
        this.layout.expanded = true;
        this.layout.animating = false;
        if (this.layout.listener != null) {
            this.layout.listener.onExpanded();
        }
        if (Build.VERSION.SDK_INT >= 11) {
            // Drops the layer once the content is fully shown.
            this.layout.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
