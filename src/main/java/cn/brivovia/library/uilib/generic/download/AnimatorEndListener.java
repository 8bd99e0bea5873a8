/*
 * Wraps a nineoldandroids animator listener so the stored AnimationEndCallback runs once the
 * animation ends; playSwitchAnimation attaches it to the fade-out stage of its switch.
 */
package cn.brivovia.library.uilib.generic.download;

final class AnimatorEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final RecommendBaseHolder holder;
    final RecommendBaseHolder.AnimationEndCallback callback;

    AnimatorEndListener(RecommendBaseHolder holder, RecommendBaseHolder.AnimationEndCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        callback.onFinished();
    }
}
