/*
 * Reacts to an action from a wrapped fragment by opening the fragment at
 * FragmentPaths.myThreadsHomeFragment through the EventCenter environment, passing an empty
 * Bundle.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.modules.forum.ForumPaths.FragmentPaths;

final class GameDetailForumCallback implements BaseFragmentWrapper.OnActionListener {
    final GameDetailNativePage page;

    GameDetailForumCallback(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onAction() {
        EventCenter.getInstance().getEnvironment().startFragment(FragmentPaths.myThreadsHomeFragment, new Bundle());
    }
}
