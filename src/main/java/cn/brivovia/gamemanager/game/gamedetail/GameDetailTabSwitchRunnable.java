/*
 * Holds a tab id fixed at construction and, when run, passes it to the page's switchToTab.
 */
package cn.brivovia.gamemanager.game.gamedetail;

final class GameDetailTabSwitchRunnable implements Runnable {
    final GameDetailNativePage page;
    final String tabId;

    GameDetailTabSwitchRunnable(GameDetailNativePage gameDetailNativePage, String str) {
        this.page = gameDetailNativePage;
        this.tabId = str;
    }

    @Override
    public final void run() {
        page.switchToTab(tabId);
    }
}
