/*
 * Reloads the user center's user info each time the account change listener fires;
 * UserCenterRefreshCallback reacts the same way.
 */
package cn.brivovia.gamemanager.home.index.fragment;

final class UserCenterAccountCallback implements UserCenterFragment.AccountChangeListener {
    final UserCenterFragment fragment;

    UserCenterAccountCallback(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // cn.brivovia.gamemanager.home.index.fragment.UserCenterFragment.AccountChangeListener
    public final void onAccountChanged() {
        this.fragment.reloadUserInfo();
    }
}
