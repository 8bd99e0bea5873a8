/*
 * Listener for the animation that hides the player controls. At the start it sets the animating
 * flag. At the end it clears the animations of the top bar, bottom bar and indicator and sets all
 * three to GONE. It then resets the child views, clears the flag and schedules auto-hide again.
 */
package cn.brivovia.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * 控制条隐藏动画结束事件
 */
final class HideControlsAnimationListener implements Animation.AnimationListener {

    final PlayerControls controls;

    HideControlsAnimationListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        controls.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 隐藏所有区域，并清除View的动画
        controls.topBar.clearAnimation();
        controls.bottomBar.clearAnimation();
        controls.topBar.setVisibility(View.GONE);
        controls.bottomBar.setVisibility(View.GONE);

        controls.indicator.clearAnimation();
        controls.indicator.setVisibility(View.GONE);

        // 重设各子控件状态
        controls.resetViews();

        // 标记动画播放完毕
        controls.animating = false;

        // 重新设置自动隐藏
        controls.scheduleAutoHide();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
