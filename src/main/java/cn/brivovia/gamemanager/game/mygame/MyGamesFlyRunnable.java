/*
 * Plays the fly-to-download animation for the my-games list. When run, it takes the manager
 * fragment's animation layout and toolbar download button and hands both to the games adapter.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.gamemanager.home.main.home.view.FlyAnimationLinearLayout;
import cn.brivovia.library.uilib.adapter.ActionDownloadManagerButton;

final class MyGamesFlyRunnable implements Runnable {

    final MyGamesFragment gamesFragment;
    final MyGamesManagerFragment managerFragment;

    MyGamesFlyRunnable(MyGamesManagerFragment managerFragment, MyGamesFragment gamesFragment) {
        this.managerFragment = managerFragment;
        this.gamesFragment = gamesFragment;
    }

    @Override
    public final void run() {
        // The views are looked up when the runnable executes, so they reflect the manager
        // fragment's current toolbar and layout.
        FlyAnimationLinearLayout layout = managerFragment.flyAnimationLayout;
        ActionDownloadManagerButton downloadButton = managerFragment.toolBar.downloadButton;
        // If the games list has no adapter yet, no animation plays.
        if (gamesFragment.adapter != null) {
            gamesFragment.adapter.playFlyAnimation(layout, downloadButton);
        }
    }
}
