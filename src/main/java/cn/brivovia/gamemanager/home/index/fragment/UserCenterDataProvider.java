/*
 * Background loader step for the user center. It looks up the games followed by the current
 * account, passing AccountSession's ucid as a string, and returns them to the loader.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.library.task.BackgroundLoader;
import cn.brivovia.modules.account.AccountSession;

final class UserCenterDataProvider implements BackgroundLoader.Loader {
    final UserCenterFragment fragment;

    UserCenterDataProvider(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // cn.brivovia.library.task.BackgroundLoader.Loader
    public final Object loadData() {
        AccountSession.getInstance();
        return GameFollowManager.getInstance().getFollowedGamesOfUcId(String.valueOf(AccountSession.getUcid()));
    }
}
