/*
 * When run, selects the first tab whose tag equals "zq_detail"; it does nothing if the tab layout
 * is null or no tab matches.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.support.design.widget.TabLayout;

final class GameDetailSelectDetailTabRunnable implements Runnable {
    final GameDetailNativePage page;

    GameDetailSelectDetailTabRunnable(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void run() {
        if (this.page.tabLayout != null) {
            for (int i = 0; i < this.page.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = this.page.tabLayout.getTabAt(i);
                // Every tab checked must have a non-null tag, since equals is called on it; the
                // loop returns right after selecting.
                if (tab.getTag().equals("zq_detail")) {
                    tab.select();
                    return;
                }
            }
        }
    }
}
