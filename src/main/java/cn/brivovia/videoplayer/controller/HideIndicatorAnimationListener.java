/*
 * Listener for the animation that hides only the indicator. It sets the animating flag at the
 * start. At the end it clears the indicator's animation, sets it to GONE, clears the flag and
 * schedules auto-hide again, and it leaves the bars and child views as they are.
 */
package cn.brivovia.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * 指示条隐藏动画结束事件
 */
final class HideIndicatorAnimationListener implements Animation.AnimationListener {

    final PlayerControls controls;

    HideIndicatorAnimationListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        controls.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        controls.indicator.clearAnimation();
        controls.indicator.setVisibility(View.GONE);

        // 标记动画播放完毕
        controls.animating = false;

        // 重新设置自动隐藏
        controls.scheduleAutoHide();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
