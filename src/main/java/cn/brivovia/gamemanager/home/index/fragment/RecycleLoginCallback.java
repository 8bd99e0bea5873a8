/*
 * After a login started from a recycle click, refreshes the fragment's recycle info, reaching the
 * fragment through the click listener that created this callback.
 */
package cn.brivovia.gamemanager.home.index.fragment;

final class RecycleLoginCallback implements UserCenterFragment.LoginCallback {
    final RecycleClickListener holder;

    RecycleLoginCallback(RecycleClickListener recycleClickListener) {
        this.holder = recycleClickListener;
    }

    @Override
    public final void onLogin() {
        this.holder.fragment.refreshRecycleInfo();
    }
}
