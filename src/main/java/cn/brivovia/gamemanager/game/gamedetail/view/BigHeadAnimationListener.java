/*
 * Finishes the reveal started by GameHeadHdView.b(): when the animator set ends, it shows the
 * header's controls again and puts the header into state 3.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

final class BigHeadAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final GameHeadHdView headView;
    BigHeadAnimationListener(GameHeadHdView headView) {
        super();
        this.headView = headView;
    }
    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator anim) {
        headView.showControls();
        headView.animState = 3; // FULLY_HIDE
    }

}
