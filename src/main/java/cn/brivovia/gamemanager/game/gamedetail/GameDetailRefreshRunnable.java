package cn.brivovia.gamemanager.game.gamedetail;

final class GameDetailRefreshRunnable implements Runnable {
    final GameDetailNativePage page;

    GameDetailRefreshRunnable(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void run() {
        // Reads targetTabId when run, not when posted, then clears the active info (the loader sets it again).
        this.page.switchToTab(this.page.targetTabId);
        new GameDetailActiveCallback(this.page).onLoaded(null);
    }
}
