/*
 * Click handler that toggles an ExpandableLayout's content by animating its scaleY between 1 and 0
 * over the layout's animDuration. It hands the end-state work to CollapseAnimationListener or
 * ExpandAnimationListener.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public final class ExpandToggleClickListener implements View.OnClickListener {
    final ExpandableLayout layout;

    public ExpandToggleClickListener(ExpandableLayout expandableLayout) {
        this.layout = expandableLayout;
    }

    @Override
    public final void onClick(View view) {
        ObjectAnimator animator;
        // Clicks are dropped while the layout is disabled or an animation is still running, so two
        // animators never overlap on the same content.
        if (this.layout.enabled && !this.layout.animating.booleanValue()) {
            // Collapse a visible content area, otherwise expand it
            if (this.layout.contentLayout.getVisibility() == 0) {
                animator = ObjectAnimator.ofFloat(this.layout.contentLayout, "scaleY", 1.0f, 0.0f);
                animator.setDuration((long) this.layout.animDuration.intValue());
                animator.addListener(new CollapseAnimationListener(this.layout, this.layout.contentLayout));
            } else {
                animator = ObjectAnimator.ofFloat(this.layout.contentLayout, "scaleY", 0.0f, 1.0f);
                animator.setDuration((long) this.layout.animDuration.intValue());
                animator.addListener(new ExpandAnimationListener(this.layout, this.layout.contentLayout));
            }
            // A fresh animator is built for each click, and its listener's end callback flips the
            // visibility that the next click tests.
            animator.start();
        }
    }
}
