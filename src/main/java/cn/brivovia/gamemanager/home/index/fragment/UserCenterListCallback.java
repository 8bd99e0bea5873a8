/*
 * Hands the loader's result to UserCenterFragment.onMyGamesLoaded. The result must be an
 * ArrayList, or the cast throws ClassCastException.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.library.task.BackgroundLoader;

import java.util.ArrayList;

final class UserCenterListCallback implements BackgroundLoader.Callback {
    final UserCenterFragment fragment;

    UserCenterListCallback(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // cn.brivovia.library.task.BackgroundLoader.Callback
    public final void onDataLoaded(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        UserCenterFragment.onMyGamesLoaded(this.fragment, arrayList);
    }
}
