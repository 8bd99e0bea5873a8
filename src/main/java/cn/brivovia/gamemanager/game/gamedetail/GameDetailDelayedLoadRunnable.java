/*
 * When run while the page's loadState is 1, calls updateTabState with 0 and hides the tab layout;
 * any other state leaves the page as it is.
 */
package cn.brivovia.gamemanager.game.gamedetail;

final class GameDetailDelayedLoadRunnable implements Runnable {
    final GameDetailNativePage page;

    GameDetailDelayedLoadRunnable(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void run() {
        if (this.page.loadState == 1) {
            this.page.updateTabState(0);
            this.page.setTabLayoutVisible(false);
        }
    }
}
