package cn.brivovia.gamemanager.video;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * The start makes the bar visible for offset 0, a show. The end hides it for a positive offset, a
 * hide. Each change refreshes the play state so the state view's action matches.
 */
final class AnimationListener implements Animator.AnimatorListener {
    final VideoPlayerView owner;
    final int offset;

    AnimationListener(VideoPlayerView owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (owner.controllerView != null && offset == 0) {
            owner.controllerView.setVisibility(View.VISIBLE);
            owner.setPlayState(owner.playerState.state);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (owner.controllerView != null && offset > 0) {
            owner.controllerView.setVisibility(View.GONE);
            owner.setPlayState(owner.playerState.state);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {}
    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
