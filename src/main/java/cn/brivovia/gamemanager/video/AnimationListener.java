package cn.brivovia.gamemanager.video;

import android.view.View;

import com.d.a.a_2;

/**
 * Method a makes the bar visible for offset 0, a show. Method b hides it for a positive offset, a
 * hide. Each change refreshes the play state so the state view's action matches.
 */
final class AnimationListener implements a_2.a_3 {
    final VideoPlayerView owner;
    final int offset;

    AnimationListener(VideoPlayerView owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void a(a_2 animation) {
        if (owner.controllerView != null && offset == 0) {
            owner.controllerView.setVisibility(View.VISIBLE);
            owner.setPlayState(owner.playerState.state);
        }
    }

    @Override
    public final void b(a_2 animation) {
        if (owner.controllerView != null && offset > 0) {
            owner.controllerView.setVisibility(View.GONE);
            owner.setPlayState(owner.playerState.state);
        }
    }

    @Override
    public final void c(a_2 animation) {}
    @Override
    public final void d(a_2 animation) {}
}
