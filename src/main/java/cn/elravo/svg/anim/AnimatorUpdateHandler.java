/*
 * Turns each animator tick into drawing progress: the raw value is passed through the owner's
 * interpolator, stored in progress, and the owner is invalidated to draw it.
 */
package cn.elravo.svg.anim;

import android.animation.ValueAnimator;

/**
 * 动画更新处理器
 */
final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    final AnimatedSvgDrawable owner;

    AnimatorUpdateHandler(AnimatedSvgDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        ((AnimatedSvgDrawable) this.owner).progress = this.owner.interpolator.getInterpolation(value);
        this.owner.invalidateSelf();
    }
}
