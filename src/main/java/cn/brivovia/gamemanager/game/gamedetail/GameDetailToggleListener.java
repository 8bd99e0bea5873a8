package cn.brivovia.gamemanager.game.gamedetail;

import com.d.a.c;

final class GameDetailToggleListener extends c {
    final GameDetailNativePage page;

    GameDetailToggleListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void b(com.d.a.a_2 animator) {
        // Each call to b flips page.toggled and then updates the follow state.
        this.page.toggled = !this.page.toggled;
        this.page.updateFollowState(false);
    }
}
