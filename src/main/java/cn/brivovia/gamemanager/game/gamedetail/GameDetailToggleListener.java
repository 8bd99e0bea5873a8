/*
 * When a nineoldandroids animation ends, flips the page's toggled flag and then calls
 * updateFollowState(false), so the update sees the new flag value.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class GameDetailToggleListener extends AnimatorListenerAdapter {
    final GameDetailNativePage page;

    GameDetailToggleListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        this.page.toggled = !this.page.toggled;
        this.page.updateFollowState(false);
    }
}
