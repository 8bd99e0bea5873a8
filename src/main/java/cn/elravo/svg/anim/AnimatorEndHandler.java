/*
 * Reacts to the owner's animator lifecycle: end and cancel trigger a redraw of the final frame,
 * and each repeat is vetoed when the owner's repeatChecker says no.
 */
package cn.elravo.svg.anim;

import android.animation.Animator;

/**
 * 动画结束处理器
 */
final class AnimatorEndHandler implements Animator.AnimatorListener {
    final AnimatedSvgDrawable owner;

    AnimatorEndHandler(AnimatedSvgDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.invalidateSelf();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (((AnimatedSvgDrawable) this.owner).repeatChecker != null
                && !((AnimatedSvgDrawable) this.owner).repeatChecker.canRepeat()) {
            // Cancelling also runs onAnimationCancel here, which redraws.
            animation.cancel();
        }
    }
}
