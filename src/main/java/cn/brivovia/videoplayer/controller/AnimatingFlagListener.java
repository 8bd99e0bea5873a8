/*
 * Animation listener that sets the animating flag on the shared PlayerControls when an animation
 * starts and clears it when the animation ends. A repeat changes nothing.
 */
package cn.brivovia.videoplayer.controller;

import android.view.animation.Animation;

/**
 * 动画状态标志，动画开始时设置，动画结束时取消
 */
final class AnimatingFlagListener implements Animation.AnimationListener {

    final PlayerControls controls;

    AnimatingFlagListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        controls.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        controls.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
