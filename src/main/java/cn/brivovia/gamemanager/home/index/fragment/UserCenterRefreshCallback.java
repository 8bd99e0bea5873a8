/*
 * Account change listener that reloads the user center's user info on each change, the same
 * reaction as UserCenterAccountCallback.
 */
package cn.brivovia.gamemanager.home.index.fragment;

final class UserCenterRefreshCallback implements UserCenterFragment.AccountChangeListener {
    final UserCenterFragment fragment;

    UserCenterRefreshCallback(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // cn.brivovia.gamemanager.home.index.fragment.UserCenterFragment.AccountChangeListener
    public final void onAccountChanged() {
        this.fragment.reloadUserInfo();
    }
}
