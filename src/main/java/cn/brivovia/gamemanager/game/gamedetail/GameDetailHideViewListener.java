package cn.brivovia.gamemanager.game.gamedetail;

import com.d.a.c;

final class GameDetailHideViewListener extends c {
    final GameDetailNativePage page;

    GameDetailHideViewListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void b(com.d.a.a_2 animator) {
        // Hides the follow tip (8 is View.GONE). A null tip view is skipped.
        if (this.page.followTipView != null) {
            this.page.followTipView.setVisibility(8);
        }
    }
}
