/*
 * Plays the fly-to-download animation for the follows list. When run, it takes the manager
 * fragment's animation layout and toolbar download button and hands both to the follows adapter.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.gamemanager.home.main.home.view.FlyAnimationLinearLayout;
import cn.brivovia.library.uilib.adapter.ActionDownloadManagerButton;

final class MyFollowsFlyRunnable implements Runnable {

    final MyFollowsFragment followsFragment;
    final MyGamesManagerFragment managerFragment;

    MyFollowsFlyRunnable(MyGamesManagerFragment managerFragment, MyFollowsFragment followsFragment) {
        this.managerFragment = managerFragment;
        this.followsFragment = followsFragment;
    }

    @Override
    public final void run() {
        // The layout and button are read at run time, not at construction, so the runnable uses
        // whatever views the manager fragment holds when it executes.
        FlyAnimationLinearLayout layout = managerFragment.flyAnimationLayout;
        ActionDownloadManagerButton downloadButton = managerFragment.toolBar.downloadButton;
        // If the follows list has no adapter yet, no animation plays.
        if (followsFragment.adapter != null) {
            followsFragment.adapter.playFlyAnimation(layout, downloadButton);
        }
    }
}
