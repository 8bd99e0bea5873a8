package cn.brivovia.gamemanager.game.gamedetail;

final class GameDetailRefreshRunnable implements Runnable {
    final GameDetailNativePage page;

    GameDetailRefreshRunnable(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void run() {
        // Reads targetTabId when run, not when posted, then calls applyActiveInfo(null).
        this.page.switchToTab(this.page.targetTabId);
        this.page.applyActiveInfo(null);
    }
}
