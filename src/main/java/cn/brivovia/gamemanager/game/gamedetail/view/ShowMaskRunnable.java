/*
 * Runnable that, when run, calls a static helper on GameDetailHeadView with its head view and
 * true.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

public final class ShowMaskRunnable implements Runnable {
    final GameDetailHeadView headView;

    public ShowMaskRunnable(GameDetailHeadView gameDetailHeadView) {
        this.headView = gameDetailHeadView;
    }

    @Override
    public final void run() {
        GameDetailHeadView.access$3500(this.headView, true);
    }
}
