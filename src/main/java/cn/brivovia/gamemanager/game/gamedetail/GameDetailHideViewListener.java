/*
 * Runs when a nineoldandroids animation ends and sets the page's follow tip view to GONE, so the
 * view takes no layout space once the animation finishes.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class GameDetailHideViewListener extends AnimatorListenerAdapter {
    final GameDetailNativePage page;

    GameDetailHideViewListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Hides the follow tip. A null tip view is skipped.
        if (this.page.followTipView != null) {
            this.page.followTipView.setVisibility(View.GONE);
        }
    }
}
